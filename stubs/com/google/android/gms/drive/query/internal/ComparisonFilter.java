// Stand-in for Drive's ComparisonFilter: an operator, a field and a value.
package com.google.android.gms.drive.query.internal;

import com.google.android.gms.drive.metadata.SearchableMetadataField;

public class ComparisonFilter<T> {
    public final Operator operator;
    public final SearchableMetadataField<T> field;
    public final T value;

    public ComparisonFilter(Operator operator, SearchableMetadataField<T> field, T value) {
        this.operator = operator;
        this.field = field;
        this.value = value;
    }
}

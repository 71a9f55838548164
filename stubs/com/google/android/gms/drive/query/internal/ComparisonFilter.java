// Stand-in for Drive's ComparisonFilter: field g operator, h field, i value.
package com.google.android.gms.drive.query.internal;

public class ComparisonFilter<T> {
    public final Operator g;
    public final com.google.android.gms.drive.metadata.SearchableMetadataField<T> h;
    public final T i;

    public ComparisonFilter(Operator operator, com.google.android.gms.drive.metadata.SearchableMetadataField<T> field, T value) {
        g = operator;
        h = field;
        i = value;
    }
}

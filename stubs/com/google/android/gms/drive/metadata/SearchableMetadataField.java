// Stand-in for Drive's SearchableMetadataField: a metadata field a query filter can test.
package com.google.android.gms.drive.metadata;

public class SearchableMetadataField<T> extends MetadataField<T> {
    public SearchableMetadataField(String name) {
        super(name);
    }
}

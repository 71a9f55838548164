// Stand-in for Drive's MetadataField: a named metadata value of type T.
package com.google.android.gms.drive.metadata;

public class MetadataField<T> {
    public final String name;

    public MetadataField(String name) {
        this.name = name;
    }
}

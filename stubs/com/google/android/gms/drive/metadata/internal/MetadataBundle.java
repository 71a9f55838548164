// Stand-in for Drive's MetadataBundle: metadata values keyed by their field.
package com.google.android.gms.drive.metadata.internal;

import java.util.HashMap;
import com.google.android.gms.drive.metadata.MetadataField;

public final class MetadataBundle {
    private final HashMap<String, Object> values = new HashMap<>();

    public static MetadataBundle create() {
        return new MetadataBundle();
    }

    public <T> void put(MetadataField<T> field, T value) {
        values.put(field.name, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(MetadataField<T> field) {
        return (T) values.get(field.name);
    }
}

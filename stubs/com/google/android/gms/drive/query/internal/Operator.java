// Stand-in for Drive's query Operator.
package com.google.android.gms.drive.query.internal;

import com.google.android.gms.drive.metadata.MetadataField;

public final class Operator {
    public static final Operator EQUALS = new Operator("=");
    public final String tag;

    private Operator(String tag) {
        this.tag = tag;
    }

    /** Describes this operator applied to the field, e.g. "mimeType =". */
    public String describe(MetadataField<?> field) {
        return field.name + " " + tag;
    }
}

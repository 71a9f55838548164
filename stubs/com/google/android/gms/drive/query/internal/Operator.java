// Stand-in for Drive's query Operator.
package com.google.android.gms.drive.query.internal;

public final class Operator {
    public static final Operator EQUALS = new Operator("=");
    public final String tag;

    private Operator(String tag) {
        this.tag = tag;
    }

    /** Describes this operator applied to the field, e.g. "mimeType =". */
    public String describe(com.google.android.gms.drive.metadata.MetadataField<?> field) {
        return field.name + " " + tag;
    }
}

// Stand-in for Drive's query Operator.
package com.google.android.gms.drive.query.internal;

public final class Operator {
    public static final Operator g = new Operator("=");
    public final String a;

    private Operator(String tag) {
        a = tag;
    }

    /** Describes this operator applied to the field, e.g. "mimeType =". */
    public String d(com.google.android.gms.drive.metadata.MetadataField<?> field) {
        return field.a + " " + a;
    }
}

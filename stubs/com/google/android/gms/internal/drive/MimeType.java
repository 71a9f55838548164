// Stand-in for Drive's MIME type parser.
package com.google.android.gms.internal.drive;

public final class MimeType {
    public final String value;

    private MimeType(String mimeType) {
        value = mimeType;
    }

    /** The parsed MIME type, or null for null. */
    public static MimeType parse(String mimeType) {
        return mimeType == null ? null : new MimeType(mimeType);
    }

    /** Whether this is a shortcut (a third-party Drive app) type. */
    public boolean isShortcut() {
        return value.startsWith("application/vnd.google-apps.drive-sdk");
    }
}

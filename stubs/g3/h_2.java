// Stand-in for Drive's MIME type parser.
package g3;

public final class h_2 {
    public final String a;

    private h_2(String mimeType) {
        a = mimeType;
    }

    /** The parsed MIME type, or null for null. */
    public static h_2 b(String mimeType) {
        return mimeType == null ? null : new h_2(mimeType);
    }

    /** Whether this is a shortcut (a third-party Drive app) type. */
    public boolean a() {
        return a.startsWith("application/vnd.google-apps.drive-sdk");
    }
}

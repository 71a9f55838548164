// Stand-in for the ads SDK's full-screen ad types: holds the full-screen content callback.
package com.google.android.gms.ads;

public final class c_2 {
    private c_2() {}

    /** Told about a full-screen ad; a() when it is dismissed. */
    public abstract static class a_2 {
        public abstract void a();
    }
}

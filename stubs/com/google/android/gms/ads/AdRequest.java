// Stand-in for the ads SDK's ad request, made from its Builder (no targeting is sent anywhere).
package com.google.android.gms.ads;

public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static final class Builder {
    }
}

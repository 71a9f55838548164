package app.ads.underlay;

import android.content.Context;
import android.view.ViewGroup;

public final class AdVideoUnderlayHost {

    public final Context context;
    public final ViewGroup container;

    public final AdViewCallback callback;

    public com.google.android.gms.internal.ads.c2_2 videoUnderlay;

    public AdVideoUnderlayHost(Context context, ViewGroup container, com.google.android.gms.internal.ads.f2_2 callback) {
        // Prefer the application context when one is available.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Holding the application context keeps this object from retaining a shorter-lived
        // context, such as an Activity.
        this.context = context;
        this.container = container;
        this.callback = callback;
        // Starts null, so getVideoUnderlay returns null until the public field is assigned.
        videoUnderlay = null;
    }

    public com.google.android.gms.internal.ads.c2_2 getVideoUnderlay() {
        com.google.android.gms.common.internal.d_2.d("getAdVideoUnderlay must be called from the UI thread.");
        return videoUnderlay;
    }
}

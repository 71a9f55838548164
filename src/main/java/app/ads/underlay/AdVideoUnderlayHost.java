package app.ads.underlay;

import android.content.Context;
import android.view.ViewGroup;

public final class AdVideoUnderlayHost {

    public final Context context;
    public final ViewGroup container;

    public final AdViewCallback callback;

    public com.google.android.gms.internal.ads.VideoUnderlay videoUnderlay;

    public AdVideoUnderlayHost(Context context, ViewGroup container, com.google.android.gms.internal.ads.VideoUnderlayCallback callback) {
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

    public com.google.android.gms.internal.ads.VideoUnderlay getVideoUnderlay() {
        com.google.android.gms.common.internal.Preconditions.checkMainThread("getAdVideoUnderlay must be called from the UI thread.");
        return videoUnderlay;
    }
}

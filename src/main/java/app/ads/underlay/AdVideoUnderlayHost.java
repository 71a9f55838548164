/*
 * Holds the context, container and callback for an ad video underlay, plus the underlay itself,
 * which starts null and is read back only through a getter checked for the UI thread.
 */
package app.ads.underlay;

import android.content.Context;
import android.view.ViewGroup;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.VideoUnderlay;
import com.google.android.gms.internal.ads.VideoUnderlayCallback;

public final class AdVideoUnderlayHost {

    public final Context context;
    public final ViewGroup container;

    public final AdViewCallback callback;

    /**
     * Public and mutable, so outside code may assign it; until then the getter returns null.
     */
    public VideoUnderlay videoUnderlay;

    public AdVideoUnderlayHost(Context context, ViewGroup container, VideoUnderlayCallback callback) {
        // Prefer the application context when one is available.
        context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.context = context;
        this.container = container;
        this.callback = callback;
        videoUnderlay = null;
    }

    public VideoUnderlay getVideoUnderlay() {
        // Fails when called off the main thread, even though it only reads a field.
        Preconditions.checkMainThread("getAdVideoUnderlay must be called from the UI thread.");
        return videoUnderlay;
    }
}

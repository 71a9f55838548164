// Stand-in for the ads SDK's FullScreenContentCallback: told about a full-screen ad; onAdDismissedFullScreenContent when it is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    /**
     * Abstract here, so subclasses must implement it; in the SDK this method has an empty default
     * body.
     */
    public abstract void onAdDismissedFullScreenContent();
}

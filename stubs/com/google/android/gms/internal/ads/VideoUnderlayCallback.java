// Stand-in for the ads SDK's ad view callback: the project's AdViewCallback.
package com.google.android.gms.internal.ads;

import app.ads.underlay.AdViewCallback;

public interface VideoUnderlayCallback extends AdViewCallback {
}

// Stand-in for the ads SDK's interstitial load callback: a(error) failed, b(ad) loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error);

    public abstract void onAdLoaded(Object ad);
}

package app.reminder.ui;

import eva.app.llc.birthdayreminder.SplashActivity;

/**
 * Keeps the splash's interstitialAd in step: the loaded ad on success, null on failure.
 */
public class SplashInterstitialCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {
        activity.interstitialAd = (com.google.android.gms.ads.interstitial.InterstitialAd) interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}

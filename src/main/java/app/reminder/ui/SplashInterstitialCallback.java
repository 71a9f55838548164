/*
 * Load callback that writes straight into SplashActivity's public interstitialAd field, so the
 * activity must check for null before showing the ad.
 */
package app.reminder.ui;

import eva.app.llc.birthdayreminder.SplashActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the splash's interstitialAd in step: the loaded ad on success, null on failure.
 */
public class SplashInterstitialCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {
        // The cast relies on the loader passing an InterstitialAd here.
        activity.interstitialAd = (InterstitialAd) interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}

package app.reminder.ui;

import eva.app.llc.birthdayreminder.MainActivity;

/**
 * A failed load sets interstitialAd to null, so null means no ad is ready.
 */
public class AdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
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

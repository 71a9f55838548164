/*
 * Stores the result of an interstitial ad load on the main activity. Its interstitialAd field then
 * holds the loaded ad, or null after a failure.
 */
package app.reminder.ui;

import eva.app.llc.birthdayreminder.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object interstitialAd) {
        activity.interstitialAd = (InterstitialAd) interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failed load leaves the field null, whatever it held before.
        activity.interstitialAd = null;
    }
}

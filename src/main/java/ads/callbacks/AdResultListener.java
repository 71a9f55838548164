/*
 * Interstitial load callback that writes its result into the activity passed at construction. A
 * loaded ad is cast and stored in the activity's loadedAd field, and a failed load sets that field
 * to null.
 */
package ads.callbacks;

import com.google.android.gms.ads.LoadAdError;

import eva.app.llc.birthdayreminder.start.Start_Eva_App_LLc_Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdResultListener extends InterstitialAdLoadCallback {
    public final Start_Eva_App_LLc_Activity activity;

    public AdResultListener(Start_Eva_App_LLc_Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {

        // Clearing on failure means an ad from an earlier load does not stay in the activity after
        // a failed reload.
        activity.loadedAd = null;
    }

    @Override
    public void onAdLoaded(Object result) {

        InterstitialAd ad = (InterstitialAd) result;
        activity.loadedAd = ad;
    }
}

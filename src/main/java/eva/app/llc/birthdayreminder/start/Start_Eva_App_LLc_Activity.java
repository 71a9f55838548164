package eva.app.llc.birthdayreminder.start;

import android.app.Activity;

/**
 * Holds the interstitial that AdResultListener keeps in step.
 */
public class Start_Eva_App_LLc_Activity extends Activity {
    public com.google.android.gms.ads.interstitial.InterstitialAd loadedAd;
}

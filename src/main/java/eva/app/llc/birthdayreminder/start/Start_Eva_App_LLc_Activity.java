/*
 * Activity whose only state is loadedAd, an interstitial that is set when a load succeeds and
 * cleared when one fails.
 */
package eva.app.llc.birthdayreminder.start;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Holds the interstitial that AdResultListener keeps in step.
 */
public class Start_Eva_App_LLc_Activity extends Activity {
    public InterstitialAd loadedAd;
}

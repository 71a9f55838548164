package app.reminder.ui;

import eva.app.llc.birthdayreminder.MainActivity;

/**
 * A failed load sets interstitialAd to null, so null means no ad is ready.
 */
public class AdLoadCallback extends j2.b_2 {
    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object interstitialAd) {
        activity.interstitialAd = (j2.a_2) interstitialAd;
    }

    @Override
    public void a(b2.i_2 loadAdError) {
        activity.interstitialAd = null;
    }
}

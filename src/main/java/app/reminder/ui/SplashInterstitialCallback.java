package app.reminder.ui;

import eva.app.llc.birthdayreminder.SplashActivity;

/**
 * Keeps the splash's interstitialAd in step: the loaded ad on success, null on failure.
 */
public class SplashInterstitialCallback extends j2.b_2 {
    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity activity) {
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

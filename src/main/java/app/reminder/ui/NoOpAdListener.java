package app.reminder.ui;

/**
 * Accepts and ignores both the settings fragment and any ad error.
 */
public class NoOpAdListener extends com.google.android.gms.ads.AdListener {
    public NoOpAdListener(SettingsFragment settingsFragment) {
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
    }
}

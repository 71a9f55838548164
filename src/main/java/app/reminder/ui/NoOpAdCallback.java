package app.reminder.ui;

/**
 * Callback with an empty handler, ignoring the settings fragment.
 */
public class NoOpAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public NoOpAdCallback(SettingsFragment settingsFragment) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }
}

package app.reminder.ui;

/**
 * Callback with an empty handler, ignoring the settings fragment.
 */
public class NoOpAdCallback extends com.google.android.gms.ads.c_2.a_2 {
    public NoOpAdCallback(SettingsFragment settingsFragment) {

    }

    @Override
    public void a() {
    }
}

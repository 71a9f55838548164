package app.reminder.ui;

/**
 * Accepts and ignores both the settings fragment and any ad error.
 */
public class NoOpAdListener extends b2.b_2 {
    public NoOpAdListener(SettingsFragment settingsFragment) {
    }

    @Override
    public void c(b2.i_2 adError) {
    }
}

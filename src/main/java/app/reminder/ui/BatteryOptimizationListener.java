/*
 * Turns a switch into a stored boolean. Each change opens a new editor on the settings fragment's
 * shared preferences, writes the "BatteryOptimization" key as the inverse of the switch state, and
 * commits at once, so a checked switch stores false and an unchecked one stores true.
 */
package app.reminder.ui;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public class BatteryOptimizationListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment settingsFragment;

    public BatteryOptimizationListener(final SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            // The new editor is stored back into the fragment's prefsEditor field, so the fragment
            // and this listener share whichever editor was opened last.
            settingsFragment.prefsEditor = settingsFragment.prefs.edit();
            settingsFragment.prefsEditor.putBoolean("BatteryOptimization", false);
            settingsFragment.prefsEditor.commit();
        } else {

            settingsFragment.prefsEditor = settingsFragment.prefs.edit();
            settingsFragment.prefsEditor.putBoolean("BatteryOptimization", true);
            settingsFragment.prefsEditor.commit();

        }
    }
}

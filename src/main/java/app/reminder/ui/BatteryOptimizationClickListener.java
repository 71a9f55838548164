/*
 * When the user confirms the dialog button, it opens the system battery optimization settings
 * screen and then cancels the dialog.
 */
package app.reminder.ui;

import android.content.DialogInterface;
import android.content.Intent;

public class BatteryOptimizationClickListener implements
        DialogInterface.OnClickListener {
    public final SettingsFragment owner;
    public BatteryOptimizationClickListener(SettingsFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent batteryOptimizationSettingsIntent =
                new Intent(
                        android.provider.Settings.
                                ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        // Started from the owning fragment's activity, so the fragment must be attached when the
        // button is pressed.
        owner.requireActivity().startActivity(batteryOptimizationSettingsIntent);
        dialog.cancel();
        return;
    }

}

/*
 * Saves the settings screen when its button is pressed. It reads the fragment's switches into
 * "Yes"/"No" strings and checks that a ringtone is chosen. When auto delete is on, it also checks
 * that a number of days is given. It then writes seven settings through the fragment's dbHelper
 * and returns to MainActivity. An interstitial ad is shown on every press, even when a check
 * fails.
 */
package app.reminder.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.MainActivity;

public class SaveSettingsClickListener implements View.OnClickListener {

    public final SettingsFragment settingsFragment;

    public SaveSettingsClickListener(final SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(settingsFragment.requireActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The value 1 tells MainActivity that the settings screen sent it; the event list's add
        // flow sends 0.
        intent.putExtra("AddNewItemFlag", 1);

        String automaticBackup = "No";
        String deleteOldEvents = "No";
        String cancelAllAlarm = "No";
        String muteAllAlarm = "No";
        boolean showNextScreen = true;

        if (settingsFragment.syncSwitch.isChecked()) {
            automaticBackup = "Yes";
        }
        if (settingsFragment.autoDeleteSwitch.isChecked()) {
            deleteOldEvents = "Yes";
            // noOfDays is refreshed only while auto delete is on; otherwise the fragment's earlier
            // value is what gets saved under NoOfDays.
            settingsFragment.noOfDays = settingsFragment.noOfDaysText.getText().toString();
        }
        if (settingsFragment.cancelAllAlarmSwitch.isChecked()) {
            cancelAllAlarm = "Yes";
        }
        if (settingsFragment.muteAllAlarmSwitch.isChecked()) {
            muteAllAlarm = "Yes";
        }
        if (settingsFragment.defaultRingtoneRadio.isChecked()) {
            settingsFragment.ringtonePath = "Default";
            settingsFragment.ringtoneName = "Default";
        } else {
            // "Choose one" in the ringtone label means no custom tone was picked. A picked tone
            // keeps the ringtonePath and ringtoneName the fragment already holds.
            if ("Choose one".equalsIgnoreCase(settingsFragment.ringtoneText.getText().toString())) {
                showNextScreen = false;
                Toast messageToast = Toast.makeText(settingsFragment.requireActivity(), "Please select a AlarmTone", Toast.LENGTH_LONG);
                messageToast.show();
            }
        }

        // Checked only after the ringtone passes, so at most one toast appears per press. Example:
        // with a custom tone picked, auto delete on and an empty days field, nothing is saved and
        // "Please enter no of days" shows.
        if (showNextScreen && "Yes".equalsIgnoreCase(deleteOldEvents)) {
            if ("".equalsIgnoreCase(settingsFragment.noOfDays)) {
                showNextScreen = false;
                Toast messageToast = Toast.makeText(settingsFragment.requireActivity(), "Please enter no of days", Toast.LENGTH_LONG);
                messageToast.show();
            }
        }

        if (showNextScreen) {
            // All seven keys are written together, and only when both checks pass, so a failed
            // check leaves every stored setting as it was.
            settingsFragment.dbHelper.updateSetting("RingtonePath", settingsFragment.ringtonePath);
            settingsFragment.dbHelper.updateSetting("RingtoneName", settingsFragment.ringtoneName);
            settingsFragment.dbHelper.updateSetting("AutomaticBackup", automaticBackup);
            settingsFragment.dbHelper.updateSetting("DeleteOldCusEvents", deleteOldEvents);
            settingsFragment.dbHelper.updateSetting("NoOfDays", settingsFragment.noOfDays);
            settingsFragment.dbHelper.updateSetting("CancelAllAlarm", cancelAllAlarm);
            settingsFragment.dbHelper.updateSetting("MuteAllAlarm", muteAllAlarm);

            settingsFragment.requireActivity().startActivity(intent);
        }
        // Sits outside the showNextScreen block, so the ad appears after both saved and rejected
        // presses.
        if (settingsFragment.interstitialAd != null) {
            settingsFragment.interstitialAd.show(settingsFragment.requireActivity());
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }
}

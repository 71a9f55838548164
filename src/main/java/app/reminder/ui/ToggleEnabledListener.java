/*
 * Ties the alarm inputs of the update screen to a switch. Checked enables the alarm date and time
 * fields and their buttons and tints the buttons with IconColor. Unchecked disables all four and
 * tints the buttons with IconDisableColor.
 */
package app.reminder.ui;

import android.widget.CompoundButton;

import eva.app.llc.birthdayreminder.R;
import eva.app.llc.birthdayreminder.Update;

public class ToggleEnabledListener implements CompoundButton.OnCheckedChangeListener {

    public final Update activity;

    public ToggleEnabledListener(final Update activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            activity.alarmDateText.setEnabled(true);
            activity.alarmTimeText.setEnabled(true);
            activity.alarmDateButton.setEnabled(true);
            activity.alarmTimeButton.setEnabled(true);
            // The tint is set alongside setEnabled so a disabled button also looks disabled. The
            // two branches must stay mirror images, or the look and the enabled state drift apart.
            activity.alarmDateButton.setColorFilter(activity.getResources().getColor(R.color.IconColor));
            activity.alarmTimeButton.setColorFilter(activity.getResources().getColor(R.color.IconColor));
        } else {
            activity.alarmDateText.setEnabled(false);
            activity.alarmTimeText.setEnabled(false);
            activity.alarmDateButton.setEnabled(false);
            activity.alarmTimeButton.setEnabled(false);
            activity.alarmDateButton.setColorFilter(activity.getResources().getColor(R.color.IconDisableColor));
            activity.alarmTimeButton.setColorFilter(activity.getResources().getColor(R.color.IconDisableColor));
        }
    }
}

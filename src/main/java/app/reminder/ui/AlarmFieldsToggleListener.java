/*
 * Ties the alarm checkbox of an AddEventFragment to its two alarm text fields and two alarm
 * buttons. It reaches all four through the fragment's fields each time the box changes.
 */
package app.reminder.ui;

import android.widget.CompoundButton;

import eva.app.llc.birthdayreminder.R;

public class AlarmFieldsToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AddEventFragment fragment;

    public AlarmFieldsToggleListener(AddEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The alarm date and time controls are usable only while the box is checked. Both buttons
        // receive the same tint in either state, so only the enabled flag changes.
        fragment.alarmDateField.setEnabled(isChecked);
        fragment.alarmTimeField.setEnabled(isChecked);
        fragment.alarmDateButton.setEnabled(isChecked);
        fragment.alarmTimeButton.setEnabled(isChecked);
        // AddEventFragment.appContext must already be set when the box first changes, because the
        // tint colour is read from its resources.
        fragment.alarmDateButton.setColorFilter(AddEventFragment.appContext
                .getResources().getColor(
                        R.color.color));
        fragment.alarmTimeButton.setColorFilter(AddEventFragment.appContext
                .getResources().getColor(
                        R.color.color));
    }
}

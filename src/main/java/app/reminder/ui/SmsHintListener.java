/*
 * On each check change, sets the fragment's SMS text field hint to "SMS Text" when checked and
 * "SMS Text(Optional)" when unchecked.
 */
package app.reminder.ui;

import android.widget.CompoundButton;

public class SmsHintListener implements CompoundButton.OnCheckedChangeListener {

    public final AddEventFragment  fragment;

    public SmsHintListener(AddEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.smsDataField.setHint(isChecked ? "SMS Text" : "SMS Text(Optional)");
    }
}

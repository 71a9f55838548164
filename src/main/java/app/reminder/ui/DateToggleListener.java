package app.reminder.ui;

import android.widget.CompoundButton;

import eva.app.llc.birthdayreminder.Update;

public class DateToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final Update activity;

    public DateToggleListener(final Update activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (null != activity.birthDate && !"".equalsIgnoreCase(activity.birthDate)) {
            if (!isChecked) {
                activity.dateText.setText(activity.birthDate);

            } else {
                String s[] = activity.birthDate.split("-");
                activity.dateText.setText(s[0] + "-" + s[1]);
            }
        }
    }
}

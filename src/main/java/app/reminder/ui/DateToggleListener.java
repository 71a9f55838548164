/*
 * Switches the event date label between the full stored date and its first two dash-separated
 * parts, and does nothing while the activity has no date.
 */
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

        if (null != activity.eventDate && !"".equalsIgnoreCase(activity.eventDate)) {
            if (!isChecked) {
                activity.eventDateText.setText(activity.eventDate);

            } else {
                // Needs at least one "-" in eventDate. For example, "12-05-1990" shows as "12-05",
                // dropping the third part.
                String s[] = activity.eventDate.split("-");
                activity.eventDateText.setText(s[0] + "-" + s[1]);
            }
        }
    }
}

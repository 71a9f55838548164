/*
 * Opens a time picker whose chosen time is delivered to the add-event fragment's timeSetListener.
 */
package app.reminder.ui;

import android.view.View;

public class TimePickerClickListener implements View.OnClickListener {
    public final AddEventFragment fragment;
    public TimePickerClickListener(AddEventFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        TimePickerFragment newFragment = new TimePickerFragment();

        // Set before show so that the picker already has its listener when it appears.
        newFragment.timeSetListener = this.fragment.timeSetListener;
        newFragment.show(this.fragment.mFragmentManager, "time picker");
    }
}

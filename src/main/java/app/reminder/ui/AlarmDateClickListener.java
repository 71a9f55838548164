/*
 * Opens a date picker for the alarm date, preset from the birth date typed on the add-event form,
 * or from the form's calendar when that text is empty. The preset day, month and year are also
 * written to the fragment's picked fields.
 */
package app.reminder.ui;

import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

public class AlarmDateClickListener implements View.OnClickListener {
    public final AddEventFragment fragment;
    public AlarmDateClickListener(AddEventFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {


        DatePickerFragment newFragment = new DatePickerFragment();
        Bundle b = new Bundle();

        String bDate = this.fragment.birthDateField.getText().toString();

        if((bDate != null) && (!bDate.equalsIgnoreCase(""))) {

            // parts[0] must parse as a day number and parts[1] must be text that getMonthNumber
            // accepts. The minus one makes the month zero-based like Calendar.MONTH, so a result
            // of 3 becomes 2.
            String[] parts = bDate.split("-");
            // The year always comes from the calendar, never from the typed date.
            this.fragment.pickedYear = this.fragment.calendar.get(Calendar.YEAR);
            this.fragment.pickedMonth = this.fragment.dateHelper.getMonthNumber(parts[1]) - 1;
            this.fragment.pickedDay = Integer.parseInt(parts[0]);
        }
        else{
            this.fragment.pickedYear = this.fragment.calendar.get(Calendar.YEAR);
            this.fragment.pickedMonth  = this.fragment.calendar.get(Calendar.MONTH);
            this.fragment.pickedDay = this.fragment.calendar.get(Calendar.DAY_OF_MONTH);

        }
        b.putInt("year",this.fragment.pickedYear);
        b.putInt("month",this.fragment.pickedMonth);
        b.putInt("day", this.fragment.pickedDay);
        b.putCharSequence("method","alarmDate");


        newFragment.setArguments(b);

        // The date the user picks is delivered to the fragment's alarmDateSetListener.
        newFragment.dateSetListener = this.fragment.alarmDateSetListener;


        newFragment.show(this.fragment.mFragmentManager, "date picker");
    }
}

/*
 * Opens a birth-date picker preset to the add-event fragment's calendar date. It routes the chosen
 * date to birthDateSetListener and hides the soft keyboard.
 */
package app.reminder.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;

public class BirthDateButtonListener implements View.OnClickListener {
    public final AddEventFragment fragment;
    public BirthDateButtonListener(AddEventFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {


        DatePickerFragment newFragment = new DatePickerFragment();
        Bundle b = new Bundle();
        // Month is Calendar's zero-based value, passed through unchanged.
        b.putInt("year",this.fragment.calendar.get(Calendar.YEAR));
        b.putInt("month",this.fragment.calendar.get(Calendar.MONTH));
        b.putInt("day",this.fragment.calendar.get(Calendar.DAY_OF_MONTH));
        // Tags the request as birthDate, unlike the alarm pickers.
        b.putString("method","birthDate");

        newFragment.setArguments(b);

        newFragment.dateSetListener = this.fragment.birthDateSetListener;

        newFragment.show(this.fragment.mFragmentManager, "date picker");
        // The keyboard service is looked up through the static appContext, not the clicked view.
        InputMethodManager inputManager = (InputMethodManager)
                AddEventFragment.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The window token of the clicked view identifies the keyboard to close, and flag 0 hides
        // it unconditionally.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

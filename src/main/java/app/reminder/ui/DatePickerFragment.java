/*
 * Dialog fragment that shows a date picker for either an event date or an alarm date, chosen by
 * the method argument. The caller passes year, month, day and method through setArguments and
 * assigns dateSetListener before the dialog is created. onCreateDialog then builds the picker from
 * those fields and returns it.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

@SuppressLint("WrongConstant")
public class DatePickerFragment extends DialogFragment  {
    public int year;
    public int month;
    public int day;
    public String method;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public DatePickerDialog datePickerDialog;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Values are copied when the arguments are set, so args must not be null and a missing key
        // gives 0 or null. DatePickerDialog counts months from zero, so 0 is January.
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
        method = args.getString("method");
    }

    @Override
    @SuppressLint("ResourceType") public Dialog onCreateDialog(Bundle savedInstanceState) {
        // method is matched ignoring case. Any other value leaves datePickerDialog unassigned, so
        // a new fragment would return null.
        if ("birthDate".equalsIgnoreCase(method)) {
            try {
                datePickerDialog = new DatePickerDialog(requireActivity(),
                    dateSetListener, year, month, day);
            } catch (Exception ex) {
                datePickerDialog = new DatePickerDialog(requireActivity(),
                        dateSetListener, year, month, day);
            }

            datePickerDialog.setTitle("Event Date");

        } else if ("alarmDate".equalsIgnoreCase(method)) {
            datePickerDialog = new DatePickerDialog(requireActivity(),
                    dateSetListener, year, month, day) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);

                    // hide the year spinner, an alarm date has only day and month
                    int mYearSpinnerId = getContext().getResources()
                            .getIdentifier("android:id/year", null, null);
                    // getIdentifier gives 0 when no such id exists, and findViewById gives null on
                    // layouts without it; in either case the year stays visible.
                    if (mYearSpinnerId != 0) {
                        View yearSpinner = findViewById(mYearSpinnerId);
                        if (yearSpinner != null) {
                            yearSpinner.setVisibility(View.GONE);
                        }
                    }
                }
            };

            datePickerDialog.setTitle("Alarm Date");
        }
        return datePickerDialog;

    }
}

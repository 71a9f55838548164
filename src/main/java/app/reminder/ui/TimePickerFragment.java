/*
 * Dialog fragment that builds a TimePickerDialog. timeSetListener is a plain field, so it must be
 * set before showing, and it is not restored when the system re-creates the fragment.
 */
package app.reminder.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import java.util.Calendar;

import androidx.fragment.app.DialogFragment;

/**
 * A time dialog that opens at the current time and hands the chosen time to timeSetListener.
 */
public class TimePickerFragment extends DialogFragment {
    public TimePickerDialog.OnTimeSetListener timeSetListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        // false selects the 12-hour clock with AM and PM.
        return new TimePickerDialog(requireActivity(), timeSetListener, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
    }
}

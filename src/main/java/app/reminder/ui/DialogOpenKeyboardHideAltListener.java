/*
 * Click handler that opens the Update screen's event-date dialog and then hides the soft keyboard.
 */
package app.reminder.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import eva.app.llc.birthdayreminder.Update;

public class DialogOpenKeyboardHideAltListener implements View.OnClickListener {

    public final Update activity;

    public DialogOpenKeyboardHideAltListener(Update activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden through the clicked view's window token, so it acts on that
        // view's window; flag 0 adds no conditions.
        activity.showDialog(Update.EVENT_DATE_DIALOG_ID);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}

/*
 * Click handler that opens the Update screen's event-date dialog and then dismisses the soft
 * keyboard.
 */
package app.reminder.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import eva.app.llc.birthdayreminder.Update;

public class DialogOpenKeyboardHideListener implements View.OnClickListener {

    public final Update activity;

    public DialogOpenKeyboardHideListener(Update activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens first; the keyboard is then hidden using the clicked view's window
        // token, with flag 0 adding no conditions.
        activity.showDialog(Update.EVENT_DATE_DIALOG_ID);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}

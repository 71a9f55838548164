/*
 * Click handler forwarding every click to the Update screen's showDialog with id 1, which creates
 * or reuses that managed dialog.
 */
package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.Update;

public class ShowDialogOneListener implements View.OnClickListener {

    public final Update activity;

    @Override
    public void onClick(View v) {
        activity.showDialog(1);
    }

    public ShowDialogOneListener(Update activity) {
        this.activity = activity;
    }
}

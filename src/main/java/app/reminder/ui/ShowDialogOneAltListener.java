/*
 * Click handler that, on each click, asks the Update screen to show the managed dialog registered
 * under id 1.
 */
package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.Update;

public class ShowDialogOneAltListener implements View.OnClickListener {

    public final Update activity;

    public ShowDialogOneAltListener(Update activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(1);
    }
}

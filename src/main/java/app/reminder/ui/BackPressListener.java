/*
 * Click handler that makes a view act like the back key by calling onBackPressed on the Update
 * screen.
 */
package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.Update;

public class BackPressListener implements View.OnClickListener {

    public final Update activity;

    public BackPressListener(Update activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.Update;

/**
 * Every click opens dialog id 2 of Update, just as AlarmTimeClickListener does.
 */
public class DialogClickListener implements View.OnClickListener {
    public final Update updateActivity;
    public DialogClickListener(final Update updateActivity) {
        this.updateActivity = updateActivity;
    }
    @Override

    public void onClick(View arg0) {
        updateActivity.showDialog(2);
    }
}

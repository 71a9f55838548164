/*
 * Click handler holding an Update activity. It uses the managed-dialog API, so Update's
 * onCreateDialog builds the dialog for that id.
 */
package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.Update;

/**
 * Every click opens dialog id 2 of the Update activity, the same id DialogClickListener uses.
 */
public class AlarmTimeClickListener implements View.OnClickListener {
    public final Update updateActivity;

    public AlarmTimeClickListener(final Update updateActivity) {
        this.updateActivity = updateActivity;
    }

    @Override
    public void onClick(View arg0) {
        updateActivity.showDialog(2);
    }
}

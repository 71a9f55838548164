/*
 * Dialog button handler that cancels the dialog it was clicked in; the constructor's fragment
 * argument is not kept.
 */
package app.reminder.ui;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public DialogCancelListener(final SettingsFragment settingsFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

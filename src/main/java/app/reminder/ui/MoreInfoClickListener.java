/*
 * Click handler that leaves a MoreInfoNotification screen through its open_Main_Activity method.
 */
package app.reminder.ui;

import android.view.View;

import eva.app.llc.birthdayreminder.MoreInfoNotification;

/**
 * The close button: back to the main screen.
 */
public class MoreInfoClickListener implements View.OnClickListener {
    public final MoreInfoNotification notification;

    public MoreInfoClickListener(MoreInfoNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        notification.open_Main_Activity();
    }
}

/*
 * Toasts the service's resultMessage for a long duration. The message is read when run executes,
 * not at construction.
 */
package app.reminder.ui;

import android.widget.Toast;

import eva.app.llc.birthdayreminder.BackgroundService;

public class ShowMessageRunnable implements Runnable {

    public final BackgroundService service;

    public ShowMessageRunnable(final BackgroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service, service.resultMessage, Toast.LENGTH_LONG).show();
    }
}

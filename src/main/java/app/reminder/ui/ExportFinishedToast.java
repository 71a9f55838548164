/*
 * When run, shows a long "Export Finished ..." toast that uses the service as its context.
 */
package app.reminder.ui;

import android.widget.Toast;

import eva.app.llc.birthdayreminder.BackgroundService;

public class ExportFinishedToast implements Runnable {

    public final BackgroundService service;

    public ExportFinishedToast(final BackgroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Toast.makeText(service, "Export Finished ...", Toast.LENGTH_LONG).show();
    }
}

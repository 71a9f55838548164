/*
 * Runs an automatic backup upload of the given JSON array through the service, tagged "AUTO".
 */
package app.reminder.ui;

import eva.app.llc.birthdayreminder.BackgroundService;

import org.json.JSONArray;

public class EventsSyncRunnable implements Runnable {

    public final JSONArray jsonArray;
    public final BackgroundService service;

    public EventsSyncRunnable(final BackgroundService service, final JSONArray jsonArray) {
        this.service = service;
        this.jsonArray = jsonArray;
    }

    @Override
    public void run() {
        try {
            service.uploadBackup(jsonArray, "AUTO");
        } catch (Exception e) {
            // Failures are only printed, so a failed upload ends the run quietly and never
            // propagates to the thread running it.
            e.printStackTrace();
        }
    }
}

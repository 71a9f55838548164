/*
 * Runnable that calls BackgroundService.updateFcmToken with the user id and token fixed at
 * construction, so it can be handed to a thread or handler.
 */
package app.reminder.ui;

import eva.app.llc.birthdayreminder.BackgroundService;

public class ServiceCallRunnable implements Runnable {

    public final BackgroundService service;
    public final String userId;
    public final String fcmToken;

    public ServiceCallRunnable(final BackgroundService service, final String userId, final String fcmToken) {
        this.service = service;
        this.userId = userId;
        this.fcmToken = fcmToken;
    }

    @Override
    public void run() {
        try {
            service.updateFcmToken(userId, fcmToken);
        } catch (Exception e) {
            // Any exception is printed and dropped; nothing is retried or reported.
            e.printStackTrace();
        }
    }
}

/*
 * Posts the intent's "jsonData" extra as a JSON body to the update-event endpoint built by
 * AppUtils.serverUrl. The reply goes to an UpdateEventResponseHandler tied to the service.
 */
package app.reminder.ui;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.StringEntity;

import eva.app.llc.birthdayreminder.BackgroundService;

public class UpdateEventRunnable implements Runnable {

    public final Intent intent;
    public final BackgroundService service;

    public UpdateEventRunnable(final BackgroundService service, final Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            String jsonData = intent.getStringExtra("jsonData");
            new AsyncHttpClient().post(service.getApplicationContext(),
                    AppUtils.serverUrl(service, "brUpdateEvent"),
                    new StringEntity(jsonData), "application/json", new UpdateEventResponseHandler(service));
        } catch (Exception e) {
            // Errors from reading the extra or building the request are only printed. The post
            // itself runs asynchronously and reports through its handler.
            e.printStackTrace();
        }
    }
}

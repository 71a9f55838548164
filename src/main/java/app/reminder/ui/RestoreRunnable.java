/*
 * Sends the given JSON text as the body of a POST to the restore endpoint built by
 * AppUtils.serverUrl, with RestoreResponseHandler receiving the reply.
 */
package app.reminder.ui;

import com.loopj.android.http.AsyncHttpClient;

import cz.msebera.android.httpclient.entity.StringEntity;

import eva.app.llc.birthdayreminder.BackgroundService;

public class RestoreRunnable implements Runnable {

    public final String jsonData;
    public final BackgroundService service;

    public RestoreRunnable(final BackgroundService service, final String jsonData) {
        this.service = service;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {

        try {
            // The post is asynchronous, so run returns before the reply arrives and the handler
            // does the import later.
            new AsyncHttpClient().post(service.getApplicationContext(),
                    AppUtils.serverUrl(service, "bronlinerestore"),
                    new StringEntity(jsonData), "application/json", new RestoreResponseHandler(service));
        } catch (Exception e) {
            // Catches failures while building the request, such as from the StringEntity
            // constructor; network failures reach the handler's onFailure instead.
            e.printStackTrace();
        }
    }
}

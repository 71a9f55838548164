/*
 * Receives the server's reply to a restore request. A JSON array reply is handed to the service's
 * importEventsFromJson, and a failure carrying a text body shows an error toast.
 */
package app.reminder.ui;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import eva.app.llc.birthdayreminder.BackgroundService;

import org.json.JSONArray;

public class RestoreResponseHandler extends JsonHttpResponseHandler {

    public final BackgroundService service;

    public RestoreResponseHandler(final BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
        Toast.makeText(service.getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONArray jsonArray) {

        try {
            service.importEventsFromJson(jsonArray);
        } catch (Exception e) {
            // Import errors are only printed, so the user sees no toast for them.
            e.printStackTrace();
        }
    }
}

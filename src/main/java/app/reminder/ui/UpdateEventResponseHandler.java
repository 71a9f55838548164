/*
 * JSON reply handler for event changes sent from a BackgroundService. It only toasts, using the
 * application context.
 */
package app.reminder.ui;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import eva.app.llc.birthdayreminder.BackgroundService;

import org.json.JSONObject;

/**
 * Answer to a single event's change on the server: a failure or a status other than "success" is
 * toasted.
 */
public class UpdateEventResponseHandler extends JsonHttpResponseHandler {

    public final BackgroundService service;

    public UpdateEventResponseHandler(final BackgroundService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // The status is compared ignoring case. A reply without a status reads as "" and is
        // toasted too.
        if (!"success".equalsIgnoreCase(response.optString("status"))) {
            // The server's "msg" is shown when present; otherwise a fixed text is shown.
            Toast.makeText(service.getApplicationContext(), response.optString("msg", "Something went wrong at server end"), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
        // Only this onFailure overload is overridden, and its toast text is fixed.
        Toast.makeText(service.getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
    }
}

// Stand-in for Drive's open-file-picker call: the IntentSender that starts OpenFileActivity with
// the options' title and MIME types (an equals filter on the MIME type counts as one).
package com.google.android.gms.internal.drive;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.OpenFileActivity;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.internal.ComparisonFilter;
import com.google.android.gms.drive.query.internal.Operator;

public class OpenFileIntentSenderCall extends GoogleApi.Call<IntentSender> {
    private final OpenFileActivityOptions options;

    public OpenFileIntentSenderCall(OpenFileActivityOptions options) {
        this.options = options;
    }

    @Override
    protected IntentSender execute(GoogleApi client) {
        String[] mimeTypes = options.mimeTypes;
        ComparisonFilter<?> filter = options.filter;
        if (filter != null && filter.operator == Operator.EQUALS && filter.field == SearchableField.MIME_TYPE) {
            mimeTypes = new String[] {(String) filter.value};
        }
        Intent intent = new Intent(client.context, OpenFileActivity.class)
                .putExtra(OpenFileActivity.TITLE, options.title)
                .putExtra(OpenFileActivity.MIME_TYPES, mimeTypes);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces
        // the earlier title and MIME type extras; the real call returns the sender for Drive's own
        // picker.
        return PendingIntent.getActivity(client.context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
    }
}

// Stand-in for Drive's open-file-picker call: the IntentSender that starts OpenFileActivity with
// the options' title and MIME types (an equals filter on the MIME type counts as one).
package r3;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.drive.OpenFileActivity;

public class g_2 extends b_2.Call<IntentSender> {
    private final e3.k_2 options;

    public g_2(e3.k_2 options) {
        this.options = options;
    }

    @Override
    protected IntentSender a(b_2 client) {
        String[] mimeTypes = options.b;
        i3.c_2<?> filter = options.c;
        if (filter != null && filter.g == i3.u_2.g && filter.h == h3.a_2.a) {
            mimeTypes = new String[] {(String) filter.i};
        }
        Intent intent = new Intent(client.a, OpenFileActivity.class)
                .putExtra(OpenFileActivity.TITLE, options.a)
                .putExtra(OpenFileActivity.MIME_TYPES, mimeTypes);
        return PendingIntent.getActivity(client.a, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender();
    }
}

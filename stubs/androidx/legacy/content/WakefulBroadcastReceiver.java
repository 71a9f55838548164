// Stand-in for androidx.legacy.content.WakefulBroadcastReceiver: a receiver that hands its work to a service.
package androidx.legacy.content;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {

    /** Starts the service named by the intent. */
    public static ComponentName startWakefulService(Context context, Intent intent) {
        return context.startService(intent);
    }
}

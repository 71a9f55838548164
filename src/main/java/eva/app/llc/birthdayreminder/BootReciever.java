/*
 * Re-creates the daily alarm after the device boots, since alarms set before a reboot do not
 * survive it.
 */
package eva.app.llc.birthdayreminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Re-arms the daily alarm after a reboot. It stays disabled until scheduleDailyAlarm enables it.
 */
public class BootReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            new SchedularReciever().scheduleDailyAlarm(context);
        }
    }
}

/*
 * Schedules a one-shot exact wake-up alarm that broadcasts back to this receiver, carrying the
 * name, occasion, number, message and auto-SMS flag as extras. When that broadcast arrives,
 * onReceive turns the screen on and forwards the same five extras, plus a Flag naming this
 * receiver, to TheService through startWakefulService. Callers choose the request id, and alarms
 * with the same id replace one another.
 */
package eva.app.llc.birthdayreminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import androidx.legacy.content.WakefulBroadcastReceiver;

/**
 * Schedules alarms and starts the service when one fires.
 */
public class AlarmSchedularReciever extends WakefulBroadcastReceiver {
    /**
     * Reassigned on every scheduleAlarm call; onReceive does not use it.
     */
    public AlarmManager alarmManager;

    /**
     * Always returns "Done". Only the hour and minute are applied, seconds are set to 0 while
     * milliseconds keep their current value, and the date stays today; e.g. hour 9 and min 0 give
     * 09:00:00 today.
     */
    @SuppressLint("WrongConstant")
    public String scheduleAlarm(Context context,String name,String occasion,String contactNo,String smsData, int hour, int min,int id, String autoSmsFlag) {
        long dateTimeInMilis = new GregorianCalendar().getTimeInMillis();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, AlarmSchedularReciever.class);
        alarmIntent.putExtra("name", name);
        alarmIntent.putExtra("occasion", occasion);
        alarmIntent.putExtra("contactNo", contactNo);
        alarmIntent.putExtra("smsData", smsData);
        alarmIntent.putExtra("sendSMSAutoFlag", autoSmsFlag);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar scheduledDate = Calendar.getInstance();
        scheduledDate.setTimeInMillis(new GregorianCalendar().getTimeInMillis());
        scheduledDate.set(Calendar.HOUR_OF_DAY, hour);
        scheduledDate.set(Calendar.MINUTE, min);
        scheduledDate.set(Calendar.SECOND, 0);
        dateTimeInMilis = new GregorianCalendar().getTimeInMillis();
        dateTimeInMilis = scheduledDate.getTimeInMillis();
        // setExactAndAllowWhileIdle fires even when the device is idle. The id is the
        // PendingIntent request code, and FLAG_UPDATE_CURRENT refreshes the extras. AlarmManager
        // cancels any earlier alarm with an equal PendingIntent, so scheduling the same id again
        // replaces it.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, dateTimeInMilis, PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        return "Done";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A dim screen lock with ACQUIRE_CAUSES_WAKEUP turns the screen on as the alarm arrives.
        // It is released right after the service start below.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                |PowerManager.ACQUIRE_CAUSES_WAKEUP, "AlarmSchedularReciever");
        wl.acquire();
        Intent serviceIntent = new Intent(context, TheService.class);
        serviceIntent.putExtra("Flag", "AlarmSchedularReciever");
        serviceIntent.putExtra("name", intent.getStringExtra("name"));
        serviceIntent.putExtra("occasion", intent.getStringExtra("occasion"));
        serviceIntent.putExtra("contactNo", intent.getStringExtra("contactNo"));
        serviceIntent.putExtra("smsData", intent.getStringExtra("smsData"));
        serviceIntent.putExtra("sendSMSAutoFlag", intent.getStringExtra("sendSMSAutoFlag"));
        // startWakefulService takes its own partial wake lock for this intent, held until
        // completeWakefulIntent is called for it.
        WakefulBroadcastReceiver.startWakefulService(context, serviceIntent);
        wl.release();
    }
}

package eva.app.llc.birthdayreminder;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.PowerManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;

import androidx.legacy.content.WakefulBroadcastReceiver;

@SuppressLint("WrongConstant")
public class SchedularReciever extends WakefulBroadcastReceiver {
	public AlarmManager alarmManager;

	/**
	 * Arms one exact wake-up alarm for the next local midnight. An exact alarm fires only once, so
	 * onReceive arms it again each time.
	 */
	public void scheduleDailyAlarm(Context context) {
		long timeToTigger = new GregorianCalendar().getTimeInMillis();

		alarmManager =  (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent alarmIntent = new Intent(context,SchedularReciever.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

		Calendar alarmStartDate = Calendar.getInstance();

		alarmStartDate.setTimeInMillis(new GregorianCalendar().getTimeInMillis());

		alarmStartDate.set(Calendar.HOUR_OF_DAY, 0);
		alarmStartDate.set(Calendar.MINUTE,0);
		alarmStartDate.set(Calendar.SECOND,0);


		// Any moment after 00:00:00 today gives a positive difference, so the target is tomorrow's
		// midnight. Calendar rolls the date over: at 22:15 on 31 Jan the alarm is set for 1 Feb
		// 00:00.
		Long diffInMills = Long.valueOf(System.currentTimeMillis() - alarmStartDate.getTimeInMillis());

		// midnight already passed today, so fire at the next midnight
		if(diffInMills>0)
			alarmStartDate.set(Calendar.DATE,alarmStartDate.get(Calendar.DATE)+1);

		// Request code 1 with FLAG_UPDATE_CURRENT reuses the same PendingIntent, so scheduling
		// again replaces the previous alarm instead of adding another one.
		alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,alarmStartDate.getTimeInMillis(),PendingIntent.getBroadcast(context,1,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT));

		// enable the boot receiver so the alarm is restored after a reboot
		ComponentName receiver = new ComponentName(context, BootReciever.class);

		PackageManager pm = context.getPackageManager();
		pm.setComponentEnabledSetting(receiver,PackageManager.COMPONENT_ENABLED_STATE_ENABLED ,PackageManager.DONT_KILL_APP);
	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		// get the power manager, for the wake lock
		PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

		// get the wake lock, acquire it - lock it!
		final PowerManager.WakeLock wl = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SchedularReciever");
		// The wake lock and the broadcast stay held until the timer task has armed the next alarm.
		wl.acquire();
		final PendingResult pendingResult = goAsync();
		Intent serviceIntent = new Intent(context, TheService.class);
		serviceIntent.putExtra("Flag", "SchedulerReceiver");
		WakefulBroadcastReceiver.startWakefulService(context, serviceIntent);

		Timer timer = new Timer();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				scheduleDailyAlarm(context);
				// release the wake lock - unlock it!
				wl.release();
				pendingResult.finish();
			}

		};
		// Re-arms after 5 s on the Timer's thread. By then it is past midnight, so the following
		// midnight is chosen.
		timer.schedule(task,5000);                          // schedule the next alarm

	}

}

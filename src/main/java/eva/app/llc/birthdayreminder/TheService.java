/*
 * Does the daily work triggered by alarms, chosen by the string extra "Flag". For
 * "SchedulerReceiver" it starts a worker thread that schedules today's timed alarms through
 * AlarmSchedularReciever. Meanwhile onStartCommand itself posts a notification for each of today's
 * events and a monthly count on day 1, may start a backup every seventh day, and erases old custom
 * events if that is enabled; it then joins the thread and stops. For "AlarmSchedularReciever" it
 * opens the alarm alert screen unless all alarms are cancelled in settings. Any other flag returns
 * without stopping.
 */
package eva.app.llc.birthdayreminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import app.reminder.ui.AppUtils;
import app.reminder.ui.ReminderDbHelper;

import contextutil.ContextHelper;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

@SuppressLint("WrongConstant")
public class TheService extends Service {

	public TheService() {
		Calendar date = Calendar.getInstance();
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Returns null, so clients cannot bind; the service is used only through start requests.
	 */
	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}

	/**
	 * Runs on the ScheduleTask thread: reads rows whose ALARM_MONTH and ALARM_DAY match today and
	 * passes each to alarmReceiver.scheduleAlarm with the hour and minute from column 8.
	 */
	public void scheduleAlarmsForToday() {
		ReminderDbHelper mDbHelper = new ReminderDbHelper(TheService.this);
		SQLiteDatabase database1 = mDbHelper.getWritableDatabase();
		Calendar date = Calendar.getInstance();

		date.setTimeInMillis(new GregorianCalendar().getTimeInMillis());
		// Calendar.MONTH is zero-based, so March is queried as 3; the day goes in unchanged.
		String query = "select * from " + mDbHelper.dataTableName
				+ " where ALARM_MONTH=" + (date.get(Calendar.MONTH) + 1)
				+ " AND ALARM_DAY = " + (date.get(Calendar.DAY_OF_MONTH));
		System.out.println("Date in alarmServiceData = "	+ (date.get(Calendar.MONTH) + 1) + "|"
										+ (date.get(Calendar.DAY_OF_MONTH)));
		Cursor dateCursor = database1.rawQuery(query, null);
		int cursorCount;
		cursorCount = dateCursor.getCount();

		Calendar today = Calendar.getInstance();
		today.setTimeInMillis(new GregorianCalendar().getTimeInMillis());

		// request codes start at the day of month, shifted by 100 on odd days
		int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
		// Day 12 gives IDs 12, 13, 14 and so on, while day 13 gives 113, 114 and so on;
		// onStartCommand uses the same starting value for its notifications.
		int notificationId;
		if (dayOfMonth % 2 == 0)
			notificationId = dayOfMonth;
		else
			notificationId = dayOfMonth + 100;

		// cursorCount falls by one per row read, so the outer loop ends once the inner loop has
		// visited every row; with zero rows neither loop runs.
		while (cursorCount > 0) {
			while (dateCursor.moveToNext()) {

				String name = dateCursor.getString(1);
				String occasion = dateCursor.getString(0);
				// Column 8 holds the alarm time as text split on ":"; "07:30" yields hour 7 and
				// minute 30, and a non-numeric part throws NumberFormatException.
				String alarmtime = dateCursor.getString(8);
				String contactNo = dateCursor.getString(9);
				String smsStatus = dateCursor.getString(10);
				String smsData = dateCursor.getString(11);

				String[] timeInString = alarmtime.split(":");

				alarmReceiver.scheduleAlarm(TheService.this, name,occasion, contactNo,smsData,Integer.parseInt(timeInString[0]),Integer.parseInt(timeInString[1]),notificationId, smsStatus);
				notificationId++;
				cursorCount--;
			}
		}
		dateCursor.close();
	}

	/**
	 * Created with the service instance and shared by every scheduleAlarmsForToday call.
	 */
	public AlarmSchedularReciever alarmReceiver = new AlarmSchedularReciever();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		// A restart of this sticky service hands back a null intent, which has no flag.
		String flag = intent == null ? null : intent.getStringExtra("Flag");
		int notificationId;
		// Matches, ignoring case, the Flag value that SchedularReciever puts on its wakeful
		// service intent.
		if ("SchedulerReceiver".equalsIgnoreCase(flag)) {
			System.out.println("SchedulerReceiver");
			// Alarm scheduling runs on this thread in parallel with the notification work below,
			// which runs on the service's main thread; each side opens its own ReminderDbHelper.
			Thread thread = new Thread(new ScheduleTask(startId));
			thread.start();

			ReminderDbHelper mDbHelper = new ReminderDbHelper(TheService.this);
			SQLiteDatabase database1 = mDbHelper.getWritableDatabase();
			Calendar date = Calendar.getInstance();

			date.setTimeInMillis(new GregorianCalendar().
					getTimeInMillis());
			// This pass filters on the MONTH and DAY columns, unlike the ALARM_MONTH and ALARM_DAY
			// filter used for alarms.
			String query = "select * from " + mDbHelper.dataTableName
					+ " where MONTH = " + (date.get(Calendar.MONTH) + 1)
					+ " AND DAY = " + (date.get(Calendar.DAY_OF_MONTH));
			System.out.println("Date in serviceData = "	+ (date.get(Calendar.MONTH) + 1)+ "|"+ (date.get(Calendar.DAY_OF_MONTH)));
			Cursor dateCursor = database1.rawQuery(query, null);
			int cursorCount;
			cursorCount = dateCursor.getCount();
			Calendar today = Calendar.getInstance();
			today.setTimeInMillis(new GregorianCalendar().getTimeInMillis());

			int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);

			if (dayOfMonth % 2 == 0)
				notificationId = dayOfMonth;
			else
				notificationId = dayOfMonth + 100;

			while (cursorCount > 0) {
				while (dateCursor.moveToNext()) {

					String name = dateCursor.getString(1);
					String occasion = dateCursor.getString(0);
					String contactNo = dateCursor.getString(9);
					String smsStatus = dateCursor.getString(10);
					String smsData = dateCursor.getString(11);
					// Tapping the notification opens MoreInfoNotification with these extras;
					// eventMsg and sendSMSAutoFlag are not set here, so that screen shows no
					// dialog.
					Intent i = new Intent(TheService.this,MoreInfoNotification.class);
					i.putExtra("name",name);
					i.putExtra("occasion",occasion);
					i.putExtra("smsStatus",smsStatus);
					i.putExtra("contactNo",contactNo);
					i.putExtra("smsData",smsData);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);



					// addParentStack places the manifest parents of MoreInfoNotification beneath
					// it for back navigation. Using notificationId as the request code keeps each
					// row's PendingIntent separate; otherwise FLAG_UPDATE_CURRENT would overwrite
					// one row's extras with the next.
					TaskStackBuilder stackBuilder = TaskStackBuilder.create(TheService.this);
					stackBuilder.addParentStack(MoreInfoNotification.class);


					stackBuilder.addNextIntent(i);
					PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
					// Called once per notification; creating a channel whose ID already exists
					// does not change its importance.
					createNotificationChannel();

					NotificationCompat.Builder mBuilder =
							new NotificationCompat.Builder(TheService.this, getString(R.string.channel_id));
					mBuilder.setContentTitle(name+"'s "+occasion);
					mBuilder.setContentText("Hello! Its "+name+"'s "+occasion+" today.");
					// 1 is NotificationCompat.PRIORITY_HIGH, which applies on versions without
					// channels.
					mBuilder.setPriority(1);

					mBuilder.setAutoCancel(true);
					// Writing mContentIntent, mNotification.icon and mColor directly sets the tap
					// action, small icon and accent color.
					mBuilder.mContentIntent = pendingIntent;

					mBuilder.mNotification.icon = R.drawable.icon2;
					mBuilder.setLargeIcon( BitmapFactory.decodeResource(getResources(),
							R.mipmap.ic_launcher));
					mBuilder.mColor = getResources().getColor(R.color.IconColor);
					NotificationManagerCompat notificationManager = new NotificationManagerCompat(TheService.this);
					// A later notify with the same ID replaces this notification, which is why the
					// ID is advanced after each row.
					notificationManager.notify(notificationId, mBuilder.build());

					notificationId++;
					cursorCount--;
				}
			}
			dateCursor.close();


			// This month events count
			String month_event_string;
			Calendar date_month_event = Calendar.getInstance();

			int month_event = date_month_event.get(Calendar.MONTH) + 1;
			int month_day_event = date_month_event.get(Calendar.DAY_OF_MONTH);
			String occasion_month_event = "Birthday";

			if(1 == month_day_event)
			{
				System.out.println("in month_event_count");
				ReminderDbHelper mHelper = new ReminderDbHelper(TheService.this);
				// Only the row counts of the two queries are used; each cursor is closed right
				// after getCount().
				Cursor cursor_month_event = mHelper.queryEventsFromDay(occasion_month_event, month_day_event, month_event);
				int birthdayCount = 0, anniversaryCount =0;
				birthdayCount = cursor_month_event.getCount();
				cursor_month_event.close();
				occasion_month_event = "Anniversary";
				cursor_month_event = mHelper.queryEventsFromDay(occasion_month_event, month_day_event, month_event);
				anniversaryCount = cursor_month_event.getCount();
				cursor_month_event.close();
				// Example: birthdayCount=3 and anniversaryCount=2 reach the last branch, giving "Hi, There are 3 Birthdays
				// and 2 anniversaries this month."
				if(anniversaryCount == 0 && birthdayCount == 0)
				{
					month_event_string = "Hi, There is no Birthday or Anniversary this month. Keep tracking.";
				}
				else if(anniversaryCount == 0 && birthdayCount > 0)
				{
					if(birthdayCount == 1)
					{
						month_event_string = "Hi, There is 1 Birthday and 0 anniversary this month.";
					}
					else
					{
						month_event_string = "Hi, There are "+ birthdayCount +" Birthdays and 0 anniversary this month.";
					}
				}
				else if(birthdayCount == 0 && anniversaryCount > 0)
				{
					if(anniversaryCount == 1)
					{
						month_event_string = "Hi, There is 1 anniversary and 0 Birthday this month.";
					}
					else
					{
						month_event_string = "Hi, There are "+ anniversaryCount +" anniversaries and 0 Birthday this month.";
					}
				}
				else if(1 == anniversaryCount && 1 == birthdayCount)
				{
					month_event_string = "Hi, There is 1 Birthday and 1 anniversary this month.";
				}
				else
				{
					month_event_string = "Hi, There are "+ birthdayCount +" Birthdays and "+anniversaryCount+" anniversaries this month.";
				}

				// nextInt covers the whole int range and adding 250 may wrap; the same random
				// value serves as request code and notification ID, so a summary rarely collides
				// with the day-based IDs.
				int Request_code = new Random().nextInt()+250;
				Intent intent_month_event;

				// Unlike the per-event notifications, this one opens MainActivity and passes the
				// summary text as eventMsg.
				intent_month_event = new Intent(TheService.this,MainActivity.class);
				intent_month_event.putExtra("eventMsg",month_event_string);

				intent_month_event.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);

				TaskStackBuilder stackBuilder = TaskStackBuilder.create(TheService.this);
				stackBuilder.addParentStack(MoreInfoNotification.class);

				stackBuilder.addNextIntent(intent_month_event);
				PendingIntent pendingIntent_month_event = stackBuilder.getPendingIntent(Request_code, PendingIntent.FLAG_UPDATE_CURRENT);
				createNotificationChannel();

				NotificationCompat.Builder mBuilder_month_event = new NotificationCompat.Builder(TheService.this, getString(R.string.channel_id));
				mBuilder_month_event.setContentTitle("This month events count");
				mBuilder_month_event.setContentText(month_event_string);
				mBuilder_month_event.setPriority(1);

				mBuilder_month_event.setAutoCancel(true);
				mBuilder_month_event.mContentIntent = pendingIntent_month_event;

				mBuilder_month_event.mNotification.icon = R.drawable.icon2;
				mBuilder_month_event.setLargeIcon( BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
				mBuilder_month_event.mColor = getResources().getColor(R.color.IconColor);
				NotificationManagerCompat notificationManager_month_event = new NotificationManagerCompat(TheService.this);
				notificationManager_month_event.notify(Request_code, mBuilder_month_event.build());
			}


			// every seventh day, back up if automatic backup is enabled and storage may be written
			if(month_day_event % 7 == 0
					&& ContextHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
			{
				// The AutomaticBackup setting defaults to "No"; if several rows come back, the
				// last one read wins.
				ReminderDbHelper mDbHelper_auto_backupObject = new ReminderDbHelper(this);
				Cursor cursor_auto_backupObject = mDbHelper_auto_backupObject.querySetting("AutomaticBackup");

				String data_auto_backupObject = "No";
				while(cursor_auto_backupObject.moveToNext())
				{
					data_auto_backupObject = cursor_auto_backupObject.getString(0);
				}
				if("Yes".equalsIgnoreCase(data_auto_backupObject))
				{
					// BackgroundService receives action exportToSDCard with method "Automatic".
					Intent intent_auto_backupObject = new Intent(this,BackgroundService.class);
					intent_auto_backupObject.setAction("exportToSDCard");
					intent_auto_backupObject.putExtra("method","Automatic");
					startService(intent_auto_backupObject);
				}
			}

			int no_of_old_events; // To store the days till which the events are to be erased
			String deleteOldCusEvents = "No"; // To check wether the user has allowed or not allowed Auto Erase events

			ReminderDbHelper mDbHelper_delete_old_cus_events = new ReminderDbHelper(this);
			Cursor cursor_delete_old_cus_events = mDbHelper_delete_old_cus_events.querySetting("DeleteOldCusEvents");

			while(cursor_delete_old_cus_events.moveToNext())
			{
				deleteOldCusEvents = cursor_delete_old_cus_events.getString(0);
			}
			if("Yes".equalsIgnoreCase(deleteOldCusEvents)) // If yes then will get number of old events
			{


				// NoOfDays is read from its first row; a missing row gives an empty string, and
				// that or any non-numeric value makes Integer.parseInt throw
				// NumberFormatException.
				Cursor cursor_old_events = mDbHelper_delete_old_cus_events.querySetting("NoOfDays");

				String dayInString = cursor_old_events.moveToNext() ? cursor_old_events.getString(0) : "";
				dayInString= dayInString.trim();
				System.out.println("daysInString : "+dayInString);
				no_of_old_events = Integer.parseInt(dayInString);

				Calendar calendar_old_events_start = Calendar.getInstance();
				Calendar calendar_old_events_end = Calendar.getInstance();

				// Start is N days back and end is N+1 days back, each truncated to midnight; for
				// example, N = 30 targets the calendar days 30 and 31 days ago. The 24L keeps the
				// millisecond product in long arithmetic.
				calendar_old_events_start.setTimeInMillis(new GregorianCalendar().getTimeInMillis() - ((no_of_old_events*24L*60*60*1000))); // old events y days
				calendar_old_events_start.set(Calendar.HOUR_OF_DAY,0);
				calendar_old_events_start.set(Calendar.MINUTE,0);
				calendar_old_events_start.set(Calendar.SECOND,0);
				calendar_old_events_start.set(Calendar.MILLISECOND,0);

				calendar_old_events_end.setTimeInMillis(new GregorianCalendar().getTimeInMillis() - (((no_of_old_events+1)*24L*60*60*1000))); // old events y +1 days
				calendar_old_events_end.set(Calendar.HOUR_OF_DAY,0);
				calendar_old_events_end.set(Calendar.MINUTE,0);
				calendar_old_events_end.set(Calendar.SECOND,0);
				calendar_old_events_end.set(Calendar.MILLISECOND,0);

				// with year
				String date_from_dd_MMM_yyyy = calendar_old_events_start.get(calendar_old_events_start.DAY_OF_MONTH) + "-"+ AppUtils.monthName((calendar_old_events_start.get(calendar_old_events_start.MONTH) + 1)) + "-"+ calendar_old_events_start.get(calendar_old_events_start.YEAR);
				// without year
				String date_from_dd_MMM = calendar_old_events_start.get(calendar_old_events_start.DAY_OF_MONTH) + "-"+  AppUtils.monthName((calendar_old_events_start.get(calendar_old_events_start.MONTH) + 1));

				// with year
				String date_to_dd_MMM_yyyy = calendar_old_events_end.get(calendar_old_events_end.DAY_OF_MONTH) + "-"+  AppUtils.monthName((calendar_old_events_end.get(calendar_old_events_end.MONTH) + 1)) + "-"+ calendar_old_events_end.get(calendar_old_events_end.YEAR);
				// without year
				String date_to_dd_MMM = calendar_old_events_end.get(calendar_old_events_end.DAY_OF_MONTH) + "-"+  AppUtils.monthName((calendar_old_events_end.get(calendar_old_events_end.MONTH) + 1));


				System.out.println(date_from_dd_MMM_yyyy+" | "+date_from_dd_MMM+ " | "+date_to_dd_MMM_yyyy+ " | "+date_to_dd_MMM);

				ReminderDbHelper mDbHelper_delete_old_events = new ReminderDbHelper(this); // Create DB object
				SQLiteDatabase database_delete_old_events = mDbHelper_delete_old_events.getWritableDatabase();

				// Removes rows whose OCCASION is neither Birthday nor Anniversary and whose DATE
				// equals one of the four strings, with or without the year, so each run covers
				// only those two days. Day numbers are not zero-padded, so the fifth day gives
				// "5-" followed by AppUtils.monthName's text.
				database_delete_old_events.delete(	// Delete events
						mDbHelper_delete_old_events.dataTableName,
						"OCCASION not in (?,?) AND DATE in (?,?,?,?)\n",
						new String [] {"Birthday","Anniversary",date_from_dd_MMM_yyyy,date_from_dd_MMM,date_to_dd_MMM_yyyy,date_to_dd_MMM});
			}

			try {
				// Waits for the alarm scheduling thread so that stopSelf below does not run before
				// it finishes; an interrupt is printed and the method continues.
				thread.join();
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		} else if ("AlarmSchedularReciever".equalsIgnoreCase(flag)) {
			System.out.println("AlarmSchedularReciever");
			String name = intent.getStringExtra("name");
			String occasion = intent.getStringExtra("occasion");
			String contactNo = intent.getStringExtra("contactNo");
			String smsData = intent.getStringExtra("smsData");
			String sendSMSAutoFlagEvent = intent.getStringExtra("sendSMSAutoFlag");


			ReminderDbHelper mHelper_canAlarm = new ReminderDbHelper(TheService.this);
			// As with the other settings, CancelAllAlarm defaults to "No" and the last row read
			// wins; "Yes" suppresses the alert.
			Cursor cursor_canAlarm = mHelper_canAlarm.querySetting("CancelAllAlarm");

			String data_canAlarm = "No";
			while(cursor_canAlarm.moveToNext())
			{
				data_canAlarm = cursor_canAlarm.getString(0);
			}
			if("Yes".equalsIgnoreCase(data_canAlarm))
			{
				System.out.println("All Alarm cancelled from setting");
			}
			else
			{
				// Targets the alert screen by action string; FLAG_ACTIVITY_NEW_TASK is needed
				// because a Service is not an Activity context.
				Intent alertService = new Intent(
						"eva.app.llc.birthdayreminder.AlarmAlertView");
				alertService.putExtra("name", name);
				alertService.putExtra("occasion", occasion);
				alertService.putExtra("contactNo", contactNo);
				alertService.putExtra("smsData", smsData);
				alertService.putExtra("sendSMSAutoFlag", sendSMSAutoFlagEvent);
				alertService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(alertService);
			}
		} else {
			// Unknown or missing flags skip stopSelf, leaving the service running.
			return Service.START_STICKY;
		}
		// stopSelf(startId) stops the service only if no newer start request has arrived since
		// this one.
		stopSelf(startId);

		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {

	}

	/**
	 * Does nothing below API 26; otherwise registers the channel at IMPORTANCE_DEFAULT, with its
	 * ID, name and description taken from string resources.
	 */
	@TargetApi(Build.VERSION_CODES.O)
	public final void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			String mNotificationChannelName = (String) getString(R.string.channel_name);
			String mNotificationChannelDescription =  getString(R.string.channel_description);

			CharSequence name = mNotificationChannelName;
			String description = mNotificationChannelDescription;
			String CHANNEL_ID = getString(R.string.channel_id);

			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
			channel.setDescription(description);

			NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	/**
	 * Worker body for the SchedulerReceiver thread; synchronized locks this task object, which is
	 * new for each start request.
	 */
	public final class ScheduleTask implements Runnable {

		public ScheduleTask(int startId) {

		}

		@Override
		public void run() {
			synchronized (this) {
				scheduleAlarmsForToday();

			}
		}
	}

}

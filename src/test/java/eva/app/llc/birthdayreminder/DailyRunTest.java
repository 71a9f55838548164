/*
 * Robolectric tests of the daily run. A midnight alarm from SchedularReciever starts TheService
 * with the SchedulerReceiver flag, which posts today's notifications, arms per-event alarms,
 * counts the month's events and, on some days, backs up and prunes old events. Because the app
 * reads the date through java.util.Calendar, today() shifts the default time zone so that a chosen
 * day of month is current, and at() turns local times on that day back into epoch millis with the
 * same offset. The offset field ties the two, so at() is valid only after today(), and
 * restoreZone() puts the real zone back after each test.
 */
package eva.app.llc.birthdayreminder;

import android.Manifest;
import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.os.PowerManager;

import app.reminder.ui.ReminderDbHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.*;
import java.time.format.TextStyle;
import java.util.*;
import java.util.function.IntPredicate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyRunTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    /**
     * The real default zone, saved when the test is built so restoreZone() can undo today()'s
     * change.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Millis from the real now to noon UTC of the chosen day; used as the test zone's raw offset
     * and by at().
     */
    private long offset;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Makes the nearest day whose day of month passes the check "today" for java.util.Calendar, which
     * the app reads: a default time zone whose offset puts local noon on that day (at most 16 days away).
     */
    private LocalDate today(IntPredicate wanted) {
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        int k = 0;
        while (!wanted.test(d.plusDays(k).getDayOfMonth())) k = k > 0 ? -k : 1 - k;
        d = d.plusDays(k);
        // E.g. if the chosen day is today and it is 08:00 UTC, the offset is +4 h, so local time
        // reads noon; each further day adds 24 h, and 16 days (about 1.38e9 ms) still fits the int
        // cast below.
        offset = d.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() - Instant.now().toEpochMilli();
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
        return d;
    }

    private long at(LocalDate d, int hour, int min) {
        // Local wall time on d in the test zone: the UTC reading of that time minus the offset;
        // e.g. noon on d gives roughly the real now.
        return d.atTime(hour, min).toInstant(ZoneOffset.UTC).toEpochMilli() - offset;
    }

    private static String date(LocalDate d, boolean withYear) {
        // Gives the day, then the English month name, and optionally the year, joined by dashes,
        // e.g. 5-March.
        return d.getDayOfMonth() + "-" + d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + (withYear ? "-" + d.getYear() : "");
    }

    private void runDaily() {
        // Starts TheService directly with the flag the midnight receiver sends, skipping the
        // alarm.
        Intent i = new Intent(app, TheService.class).putExtra("Flag", "SchedulerReceiver");
        Robolectric.buildService(TheService.class, i).create().startCommand(0, 1);
    }

    private static Intent lastIntent(Notification n) {
        // contentIntent holds a back stack of intents; the last one is the screen the notification
        // opens.
        Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    @Test
    public void midnightAlarmStartsTheDailyRunAndIsReArmed() throws Exception {
        // Arms the next local midnight and enables BootReciever so the alarm can be re-armed after
        // a restart.
        new SchedularReciever().scheduleDailyAlarm(app);
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        long midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(midnight, alarm.triggerAtTime, 999);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, BootReciever.class)));

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(SchedularReciever.class.getName(), fired.getComponent().getClassName());
        // Sending the PendingIntent reaches SchedularReciever, and idling the main looper runs it.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TheService.class.getName(), started.getComponent().getClassName());
        assertEquals("SchedulerReceiver", started.getStringExtra("Flag"));
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld()); // until the next alarm is armed
        // The wake lock is released only after re-arming finishes, so this polls for at most 80 ×
        // 100 ms = 8 s.
        for (int i = 0; i < 80 && lock.isHeld(); i++) Thread.sleep(100);
        assertEquals(midnight, alarms.getNextScheduledAlarm().triggerAtTime, 999);

        // Boot completion must re-arm the same midnight alarm.
        new BootReciever().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(midnight, alarms.getNextScheduledAlarm().triggerAtTime, 999);
        // the system restarts the sticky service with no intent
        assertEquals(Service.START_STICKY, Robolectric.buildService(TheService.class).create().get().onStartCommand(null, 0, 2));
    }

    @Test
    public void onTheFirstTodaysEventsNotifyAndAlarmAndTheMonthIsCounted() {
        // Day 1 of the month is made today, the day the month count is posted.
        LocalDate d = today(day -> day == 1);
        int m = d.getMonthValue();
        ReminderDbHelper db = new ReminderDbHelper(app);
        // Ann's two day/month pairs are both today; Bo's event day is 20 but the second pair is
        // today, giving an alarm and no notification of its own; both of Cy's pairs are day 2, so
        // nothing fires for Cy.
        db.insertEvent("Birthday", "Ann", date(d, false), 1, m, "Yes", 1, m, "9:30", "555", "No", "Happy");
        db.insertEvent("Anniversary", "Bo", date(d.plusDays(19), true), 20, m, "Yes", 1, m, "18:5", "556", "Yes", "Hi");
        db.insertEvent("Meeting", "Cy", date(d.plusDays(1), true), 2, m, "Yes", 2, m, "8:0", null, null, null);
        runDaily();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager nm = shadowOf(manager);
        // Two notifications: Ann's, with id 101, and the month count.
        assertEquals(2, nm.size());
        Notification ann = nm.getNotification(101);
        assertEquals("Ann's Birthday", ann.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.channel_description), manager.getNotificationChannel(ann.getChannelId()).getDescription());
        MoreInfoNotification screen = Robolectric.buildActivity(MoreInfoNotification.class, lastIntent(ann)).setup().get();
        assertEquals("Hello its Ann's Birthday today. Wish Ann a sweet Birthday.", screen.messageText.getText().toString());

        Notification count = null;
        for (Notification n : nm.getAllNotifications()) if (n != ann) count = n;
        assertEquals("This month events count", count.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent main = lastIntent(count);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The count covers Ann's Birthday and Bo's Anniversary; the Meeting is not counted.
        assertEquals("Hi, There is 1 Birthday and 1 anniversary this month.", main.getStringExtra("eventMsg"));

        List<ScheduledAlarm> list = new ArrayList<>(alarms.getScheduledAlarms());
        assertEquals(2, list.size());
        // Natural order puts Ann's 9:30 before Bo's 18:05.
        list.sort(null);
        assertEquals(at(d, 9, 30), list.get(0).triggerAtTime, 999);
        assertEquals(101, shadowOf(list.get(0).operation).getRequestCode());
        assertEquals("Ann", shadowOf(list.get(0).operation).getSavedIntent().getStringExtra("name"));
        assertEquals(at(d, 18, 5), list.get(1).triggerAtTime, 999);
        Intent bo = shadowOf(list.get(1).operation).getSavedIntent();
        assertEquals("Bo", bo.getStringExtra("name"));
        assertEquals("Yes", bo.getStringExtra("sendSMSAutoFlag"));
    }

    @Test
    public void onEverySeventhDayItBacksUpAndDeletesOldCustomEvents() {
        // A day of month divisible by 7 triggers the backup and cleanup branch.
        LocalDate d = today(day -> day % 7 == 0);
        ReminderDbHelper db = new ReminderDbHelper(app);
        // Three custom events 10, 11 and 12 days back (Bea's without a year) and a Birthday 10
        // days back; after pruning only Cid and Di must remain.
        db.insertEvent("Party", "Al", date(d.minusDays(10), true), 1, 1, "No", 1, 1, "0:0", null, null, null);
        db.insertEvent("Trip", "Bea", date(d.minusDays(11), false), 1, 1, "No", 1, 1, "0:0", null, null, null);
        db.insertEvent("Gym", "Cid", date(d.minusDays(12), true), 1, 1, "No", 1, 1, "0:0", null, null, null);
        db.insertEvent("Birthday", "Di", date(d.minusDays(10), true), 1, 1, "No", 1, 1, "0:0", null, null, null);

        runDaily(); // AutomaticBackup is "Yes" by default, but storage may not be written yet
        // Without storage permission no backup service is started.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission granted but backup off: still no service, and nothing is deleted because
        // DeleteOldCusEvents defaults to "No".
        db.updateSetting("AutomaticBackup", "No");
        runDaily();
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(4, db.queryAllEvents().getCount());

        db.updateSetting("AutomaticBackup", "Yes");
        db.updateSetting("DeleteOldCusEvents", "Yes");
        // The day count is stored with surrounding spaces; the run must still read it as 10.
        db.updateSetting("NoOfDays", " 10 ");
        runDaily();
        Intent backup = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), backup.getComponent().getClassName());
        // The automatic backup starts BackgroundService with the export action and the method
        // "Automatic".
        assertEquals("exportToSDCard", backup.getAction());
        assertEquals("Automatic", backup.getStringExtra("method"));
        Cursor left = db.queryAllEvents();
        // Column 1 of each remaining row holds the name; each name is followed by a space.
        StringBuilder names = new StringBuilder();
        while (left.moveToNext()) names.append(left.getString(1)).append(' ');
        assertEquals("Cid Di ", names.toString());
    }
}

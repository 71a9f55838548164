/*
 * Robolectric tests of the alarm path, from scheduling to the ringing AlarmAlertView and its
 * buttons. AlarmSchedularReciever arms AlarmManager, and firing the saved PendingIntent starts
 * TheService, which then launches AlarmAlertView. open() skips that chain and builds the screen
 * straight from an intent carrying the contact, the message and the auto-SMS flag. wish() checks
 * the Wish menu's DrawerItem titles before tapping one, so each call also verifies which entries
 * those extras produce.
 */
package eva.app.llc.birthdayreminder;

import android.Manifest;
import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.View;
import android.widget.ListAdapter;

import app.reminder.ui.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Scheduled alarms are read back from this shadow rather than fired by the clock.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    private static long today(int hour, int min) {
        // Epoch millis of the given local time today in the default zone; callers compare with a
        // 999 ms tolerance.
        return LocalDate.now().atTime(hour, min).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private AlarmAlertView open(String contactNo, String autoSms) {
        // contactNo and sendSMSAutoFlag decide which Wish entries appear and what they do in the
        // tests below.
        Intent i = new Intent("eva.app.llc.birthdayreminder.AlarmAlertView").putExtra("name", "Ann")
                .putExtra("occasion", "Birthday").putExtra("contactNo", contactNo)
                .putExtra("smsData", "Happy").putExtra("sendSMSAutoFlag", autoSms);
        return Robolectric.buildActivity(AlarmAlertView.class, i).setup().get();
    }

    /** Taps Wish, checks the menu's entries and taps the one at the position. */
    private void wish(AlarmAlertView screen, int position, String... labels) {
        screen.wishButton.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter entries = menu.getListView().getAdapter();
        // The count must match exactly, so a missing or extra entry fails here; e.g. an empty
        // contact drops SMS and leaves two entries.
        assertEquals(labels.length, entries.getCount());
        for (int i = 0; i < labels.length; i++) assertEquals(labels[i], ((DrawerItem) entries.getItem(i)).title);
        shadowOf(menu).clickOnItem(position);
    }

    @Test
    public void firedAlarmOpensTheAlarmScreenThatRings() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        AlarmSchedularReciever receiver = new AlarmSchedularReciever();
        // Scheduling twice leaves a single alarm, at the second call's 10:15, so a later schedule
        // replaces the earlier one.
        receiver.scheduleAlarm(app, "Ann", "Birthday", "555", "Happy", 9, 30, 7, "No");
        assertEquals("Done", receiver.scheduleAlarm(app, "Ann", "Birthday", "555", "Happy", 10, 15, 7, "No"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(today(10, 15), alarm.triggerAtTime, 999);

        // Replays the saved PendingIntent into a fresh receiver, which must start TheService
        // flagged for the alarm branch.
        new AlarmSchedularReciever().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("AlarmSchedularReciever", service.getStringExtra("Flag"));
        Robolectric.buildService(TheService.class, service).create().startCommand(0, 1);
        Intent alert = shadowOf(app).getNextStartedActivity();
        // The launched intent must resolve to AlarmAlertView through the package manager.
        assertEquals(AlarmAlertView.class.getName(), app.getPackageManager().resolveActivity(alert, 0).activityInfo.name);

        AlarmAlertView screen = Robolectric.buildActivity(AlarmAlertView.class, alert).setup().get();
        // The message and the action bar title are built from the name and occasion extras.
        assertEquals("Hi its Ann's Birthday today.Wish Ann a sweet Birthday.", screen.alarmMessageView.getText().toString());
        assertEquals("Ann's Birthday", screen.getActionBar().getTitle().toString());
        assertEquals(View.GONE, screen.muteMessageView.getVisibility());
        assertTrue(screen.player.isPlaying());
        // No custom tone is stored in a fresh database, so the bundled raw tone plays.
        assertEquals(R.raw.dafaulttone, shadowOf(screen.player).getSourceResId());
    }

    @Test
    public void wishMenuCallsMessagesAndShares() {
        AlarmAlertView screen = open("555", "No");
        wish(screen, 0, "Call", "SMS", "WhatsApp");
        // Without CALL_PHONE, Call asks for it with request code 13; the test feeds both answers
        // back by hand.
        assertEquals(13, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        screen.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result places an ACTION_CALL to tel:555 and finishes the screen.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555", call.getDataString());
        assertTrue(screen.isFinishing());
        shadowOf(app).clearNextStartedActivities(); // the permission request

        screen = open("555", "No");
        // With the permission already held, Call dials at once without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        wish(screen, 0, "Call", "SMS", "WhatsApp");
        assertEquals("tel:555", shadowOf(screen).getNextStartedActivity().getDataString());
        wish(screen, 1, "Call", "SMS", "WhatsApp");
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:555", sms.getDataString());
        assertEquals("Happy", sms.getStringExtra("sms_body"));
        // WhatsApp is not installed yet, so its entry shows a toast and starts nothing.
        wish(screen, 2, "Call", "SMS", "WhatsApp");
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // An empty contact removes the SMS entry, and Call opens the contacts dialer with a toast
        // instead of a tel: URI.
        screen = open("", "Yes");
        wish(screen, 0, "Call", "WhatsApp");
        assertEquals("com.android.contacts.DialtactsContactsEntryActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Contact not saved, Please select and call", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp is enough for the share to target it.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        wish(screen, 1, "Call", "WhatsApp");
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Happy", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void snoozeReschedulesAndBackTwiceCloses() {
        AlarmAlertView screen = open("555", "Yes");
        screen.snoozeButton.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 21:45; the positive button reschedules for today at that time with request code 200
        // and finishes the screen.
        picker.updateTime(21, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(today(21, 45), alarm.triggerAtTime, 999);
        assertEquals(200, shadowOf(alarm.operation).getRequestCode());
        // The snoozed alarm keeps the auto-SMS flag of the intent that opened the screen.
        assertEquals("Yes", shadowOf(alarm.operation).getSavedIntent().getStringExtra("sendSMSAutoFlag"));
        assertTrue(screen.isFinishing());

        screen = open("555", "No");
        // Cancel acts as a first back press: it warns and stays open, and the next back press
        // finishes.
        screen.cancelButton.performClick();
        assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}

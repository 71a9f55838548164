/*
 * Robolectric tests that drive the settings screen through the real main activity: open() builds
 * MainActivity and navigates to the settings fragment, pickTone() and save() act on that screen,
 * and setting() reads back what the database stored. Each open() builds a fresh activity and
 * reassigns main, so pickTone() must follow the open() whose screen it is given, because it reads
 * the picker request from that activity. A save is judged both by the activity it starts and by
 * rows in ReminderDbHelper. Later steps confirm the saved values by reopening the screen or by
 * ringing an alarm through TheService.
 */
package app.reminder.ui;

import android.app.*;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import eva.app.llc.birthdayreminder.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The app's shadow queues every started activity and service, which is why the helpers clear
     * or pop that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Returned as the picker's result; the tests compare ringtonePath, the stored RingtonePath and
     * the player's data source against it.
     */
    private final Uri tone = Uri.parse("content://media/internal/audio/media/12");
    /**
     * Set by each open(); pickTone() reads the picker request from this activity, so it always
     * refers to the most recently opened screen.
     */
    private MainActivity main;

    /** Opens the app's main screen and taps "Settings" in its navigation list. */
    private SettingsFragment open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops activities started while the main screen was set up, so save() later sees only
        // what the Save button starts.
        shadowOf(app).clearNextStartedActivities();
        main.drawerList.performItemClick(null, 4, 4);
        // Runs pending main-looper work so the fragment switch has happened before the container
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) main.getFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Taps the "Other" tone and answers the system's ringtone picker. */
    private void pickTone(SettingsFragment screen, int result) {
        screen.customRingtoneRadio.performClick();
        // Tapping the Other radio must start the ringtone picker for a result; the request is
        // taken from the activity's own shadow.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // Clears the app-level queue so save() cannot read the picker launch back as the activity
        // started by Save.
        shadowOf(app).clearNextStartedActivities();
        // Always attaches the tone URI; with RESULT_CANCELED the screen is expected to ignore it,
        // as the validation test relies on.
        shadowOf(main).receiveResult(picker.intent, result, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
    }

    private String save(SettingsFragment screen) {
        screen.saveButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null means Save started nothing (validation failed); otherwise the class name plus the
        // AddNewItemFlag extra (0 if absent), e.g. a good save gives MainActivity's name followed
        // by " 1".
        return next == null ? null : next.getComponent().getClassName() + " " + next.getIntExtra("AddNewItemFlag", 0);
    }

    private static String setting(ReminderDbHelper db, String name) {
        // Reads the first column of the first row, so the named setting must already exist in the
        // database.
        android.database.Cursor c = db.querySetting(name);
        c.moveToNext();
        return c.getString(0);
    }

    @Test
    public void opensChangesAndSavesTheSettings() {
        SettingsFragment screen = open();
        // Defaults of a fresh database: sync on, the other three switches off, 1 day, default
        // tone.
        assertTrue(screen.syncSwitch.isChecked());
        assertFalse(screen.autoDeleteSwitch.isChecked() || screen.cancelAllAlarmSwitch.isChecked() || screen.muteAllAlarmSwitch.isChecked());
        assertEquals("1", screen.noOfDaysText.getText().toString());
        assertTrue(screen.defaultRingtoneRadio.isChecked());
        assertEquals("Choose one", screen.ringtoneText.getText().toString());
        assertTrue(screen.interstitialAd.fullScreenContentCallback instanceof NoOpAdCallback);
        assertTrue(((com.google.android.gms.ads.BaseAdView) screen.adContainer.getChildAt(0)).adListener instanceof NoOpAdListener);

        // A confirmed pick sets ringtonePath to the tone URI and shows the stored ringtoneName as
        // the label.
        pickTone(screen, Activity.RESULT_OK);
        assertEquals(tone.toString(), screen.ringtonePath);
        assertEquals(screen.ringtoneName, screen.ringtoneText.getText().toString());
        // Each click toggles: sync goes from on to off (AutomaticBackup "No"), auto-delete and
        // mute go from off to on ("Yes"), and cancel-all stays "No".
        screen.syncSwitch.performClick();
        screen.autoDeleteSwitch.performClick();
        screen.noOfDaysText.setText("30");
        screen.muteAllAlarmSwitch.performClick();
        assertEquals(MainActivity.class.getName() + " 1", save(screen));
        // A new helper reads the same database the fragment wrote to.
        ReminderDbHelper db = new ReminderDbHelper(app);
        assertEquals("No", setting(db, "AutomaticBackup"));
        assertEquals("Yes", setting(db, "DeleteOldCusEvents"));
        assertEquals("30", setting(db, "NoOfDays"));
        assertEquals("No", setting(db, "CancelAllAlarm"));
        assertEquals("Yes", setting(db, "MuteAllAlarm"));
        assertEquals(tone.toString(), setting(db, "RingtonePath"));

        // Reopening builds a new activity, so the checked states here come from the database, not
        // from the old views.
        screen = open();
        assertTrue(screen.customRingtoneRadio.isChecked() && screen.muteAllAlarmSwitch.isChecked() && screen.autoDeleteSwitch.isChecked());
        // The stored RingtoneName is not fixed by the test; the reopened label only has to match
        // it.
        assertEquals(setting(db, "RingtoneName"), screen.ringtoneText.getText().toString());
    }

    @Test
    public void saveNeedsAChosenToneAndTheDays() {
        SettingsFragment screen = open();
        // A cancelled picker leaves the Other radio chosen with no tone, so Save must refuse and
        // start nothing.
        pickTone(screen, Activity.RESULT_CANCELED);
        assertNull(save(screen));
        assertEquals("Please select a AlarmTone", ShadowToast.getTextOfLatestToast());
        // Going back to the default tone passes the tone check; auto-delete on with an empty day
        // count then trips the second check.
        screen.defaultRingtoneRadio.performClick();
        screen.autoDeleteSwitch.performClick();
        screen.noOfDaysText.setText("");
        assertNull(save(screen));
        assertEquals("Please enter no of days", ShadowToast.getTextOfLatestToast());
        // Neither failed save wrote anything: DeleteOldCusEvents keeps its default "No".
        assertEquals("No", setting(new ReminderDbHelper(app), "DeleteOldCusEvents"));
    }

    @Test
    public void savedAlarmSettingsTakeEffect() {
        // Lets ShadowMediaPlayer accept any data source, so the alarm screen's player can prepare
        // and start without real media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        // One alarm intent is reused for all three rings; its Flag extra selects TheService's
        // alarm branch.
        Intent alarm = new Intent(app, TheService.class).putExtra("Flag", "AlarmSchedularReciever").putExtra("name", "Ann").putExtra("occasion", "Birthday");
        SettingsFragment screen = open();
        pickTone(screen, Activity.RESULT_OK);
        screen.muteAllAlarmSwitch.performClick();
        save(screen);
        // With mute on, the alarm screen shows the mute message and creates no player.
        AlarmAlertView ringing = ring(alarm);
        assertEquals(View.VISIBLE, ringing.muteMessageView.getVisibility());
        assertEquals("Alarm is muted from Setting.", ringing.muteMessageView.getText().toString());
        assertNull(ringing.player);

        screen = open();
        // Toggles mute back off; the player must then play the saved custom tone URI.
        screen.muteAllAlarmSwitch.performClick();
        save(screen);
        ringing = ring(alarm);
        assertTrue(ringing.player.isPlaying());
        assertEquals(DataSource.toDataSource(app, tone), shadowOf(ringing.player).getDataSource());

        screen = open();
        // With cancel-all on, TheService must start no alarm screen at all.
        screen.cancelAllAlarmSwitch.performClick();
        save(screen);
        Robolectric.buildService(TheService.class, alarm).create().startCommand(0, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private AlarmAlertView ring(Intent alarm) {
        Robolectric.buildService(TheService.class, alarm).create().startCommand(0, 1);
        // Starting the service is expected to launch AlarmAlertView; that very intent is used to
        // build the screen.
        return Robolectric.buildActivity(AlarmAlertView.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void batteryOptimisationSwitchAndDialog() {
        SettingsFragment screen = open();
        assertFalse(screen.batteryOptimizationSwitch.isChecked());
        // The switch state persists: a freshly opened screen shows it checked.
        screen.batteryOptimizationSwitch.performClick();
        assertTrue(open().batteryOptimizationSwitch.isChecked());

        // The negative button closes the dialog and starts nothing; the positive one opens the
        // system battery optimisation settings.
        assertNull(answerDialog(screen, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, answerDialog(screen, DialogInterface.BUTTON_POSITIVE).getAction());
    }

    private Intent answerDialog(SettingsFragment screen, int button) {
        screen.batteryOptimizationButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Idles so the dismissal and any started activity are processed before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return shadowOf(app).getNextStartedActivity();
    }
}

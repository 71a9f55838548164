/*
 * Robolectric tests of the online jobs, run against a BackendServer that is started on port 0 for
 * each test and reached through the serverUrl preference. Screens are opened and tapped so the app
 * starts BackgroundService. run then takes the started intent and calls onHandleIntent by hand,
 * and await polls until the job's result shows up, either a toast or the server's stored events.
 * local writes events to the app database, remote sets the event list the server returns for
 * bronlinebackup, and onServer reads what the server stored for user u1, so each test can compare
 * both sides.
 */
package eva.app.llc.birthdayreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.reminder.ui.ReminderDbHelper;
import backend.BackendServer;

import com.google.android.gms.auth.api.signin.SignInActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The online jobs against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {
    /**
     * Toast texts that the service shows when a server call fails and when a backup completes.
     */
    static final String FAIL = "Something went wrong at server end", DONE = "Online backup Finished ...";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Writes events straight into the database through ReminderDbHelper on the test application,
     * without going through any screen.
     */
    final ReminderDbHelper db = new ReminderDbHelper(app);
    BackendServer backend;
    /**
     * The activity opened last; tap clicks in it and the login test reads it.
     */
    Activity on;

    @Before
    public void start() throws Exception {
        // Started on port 0, with the port actually bound read back into the URL; stop in the
        // @After method shuts it down after every test.
        backend = BackendServer.start(0);
        url("http://127.0.0.1:" + backend.port());
    }

    @After
    public void stop() {
        backend.stop();
    }

    void url(String url) {
        // commit writes synchronously, so the URL is stored before any service reads it.
        app.getSharedPreferences("eva.app.llc.birthdayreminder", 0).edit().putString("serverUrl", url).commit();
    }

    /**
     * A stored userId is what these tests treat as being logged in.
     */
    void signedIn() {
        app.getSharedPreferences("eva.app.llc.birthdayreminder", 0).edit().putString("userId", "u1").commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Activity open(Class<? extends Activity> c, Intent i) {
        on = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return on;
    }

    void tap(int id) {
        on.findViewById(id).performClick();
        idle();
    }

    /**
     * Opens the main screen with AddNewItemFlag 0 and clicks drawer row position directly, without
     * showing the list first.
     */
    void row(int position) {
        MainActivity main = (MainActivity) open(MainActivity.class, new Intent().putExtra("AddNewItemFlag", 0));
        main.drawerList.performItemClick(null, position, position);
        idle();
    }

    /** Plays the system: runs the service the app started last. */
    Intent run() {
        // Removes one started-service intent from the shadow's list, so each started job is run
        // exactly once; the job's results are still awaited afterwards.
        Intent sent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(BackgroundService.class, sent).create().get().onHandleIntent(sent);
        return sent;
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s, idling the main looper each round so posted
        // toasts appear; if the condition is still false after that, the final assert fails.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    void local(String name, int day) {
        // Same field values as the server rows built in remote: a day-May date, month 5, alarm and
        // SMS flags No and empty texts.
        db.insertEvent("Birthday", name, day + "-May", day, 5, "No", 0, 0, "", "", "No", "");
    }

    void remote(String name, int day) {
        // The JSON carries the same fields as a local row, so a remote event equal to a local one
        // can be recognised as already stored.
        backend.answer("bronlinebackup", "[{\"userId\":\"u1\",\"occasion\":\"Birthday\",\"name\":\"" + name + "\",\"date\":\"" + day
                + "-May\",\"day\":" + day + ",\"month\":5,\"alarmFlag\":\"No\",\"alarmDay\":0,\"alarmMonth\":0,\"alarmTime\":\"\","
                + "\"contactNo\":\"\",\"smsFlag\":\"No\",\"smsData\":\"\"}]");
    }

    String onServer() {
        List<String> names = new ArrayList<>();
        // Sorted "name date" strings, so the comparisons do not depend on the order the server
        // keeps.
        for (Map<String, Object> e : backend.events("u1")) names.add(e.get("name") + " " + e.get("date"));
        Collections.sort(names);
        return names.toString();
    }

    /**
     * Row 6 is Online backup; the job must be started with action onlineBackup and end with the
     * DONE toast.
     */
    void backup() throws InterruptedException {
        signedIn();
        row(6);
        assertEquals("onlineBackup", run().getAction());
        await(() -> showedToast(DONE));
    }

    @Test
    public void firstLoginStoresUserAndBacksUp() throws Exception {
        local("Ann", 5);
        // Row 5 is Login, which is expected to start SignInActivity for a result.
        row(5);
        Intent signIn = shadowOf(on).getNextStartedActivityForResult().intent;
        Activity main = on;
        // The sign-in screen is built from that very request intent, and its result is handed back
        // to the main screen by hand.
        SignInActivity screen = (SignInActivity) open(SignInActivity.class, signIn);
        screen.nameField.setText("u1");
        screen.okButton.performClick();
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        assertEquals("u1", app.getSharedPreferences("eva.app.llc.birthdayreminder", 0).getString("userId", null));
        // Logging in starts one loginSyncUp job, which both imports (0 events here) and backs up
        // Ann.
        assertEquals("loginSyncUp", run().getAction());
        await(() -> showedToast("0 Event Imported") && showedToast(DONE));
        assertEquals("[Ann 5-May]", onServer());
    }

    @Test
    public void onlineBackupRowStoresEveryRowOnce() throws Exception {
        local("Ann", 5);
        local("Bob", 6);
        // Ann is on both sides but must be stored only once; Bob from the phone and Cid from the
        // server join her.
        remote("Ann", 5);
        remote("Cid", 7);
        backup();
        assertEquals("[Ann 5-May, Bob 6-May, Cid 7-May]", onServer());
    }

    @Test
    public void onlineRestoreRowInsertsOnlyEventsNotStored() throws Exception {
        // Only Bob and Cid are new to the database, so 2 are imported and the count ends at 3.
        local("Ann", 5);
        remote("Ann", 5);
        remote("Bob", 6);
        remote("Cid", 7);
        signedIn();
        row(7);
        assertEquals("onlineRestore", run().getAction());
        await(() -> showedToast("2 Events Imported"));
        assertEquals(3, db.queryAllEvents().getCount());
    }

    @Test
    public void addFormSendsBirthdayToServer() throws Exception {
        signedIn();
        // AddNewItemFlag 0 is expected to show the add form, whose name and date fields are filled
        // in directly.
        open(MainActivity.class, new Intent().putExtra("AddNewItemFlag", 0));
        ((TextView) on.findViewById(R.id.textname)).setText("Ann");
        ((TextView) on.findViewById(R.id.textdate)).setText("5-May");
        tap(R.id.checkBoxAlarm);
        tap(R.id.btmadd);
        assertEquals("addToServer", run().getAction());
        await(() -> backend.events("u1").size() == 1);
        assertEquals("[Ann 5-May]", onServer());
        // The day comes back from the server's JSON as a Long, hence 5L.
        assertEquals(5L, backend.events("u1").get(0).get("day"));
        // A single added event must not report a finished backup.
        assertFalse(showedToast(DONE));
    }

    /**
     * Extras a Detail screen is opened with; both local events have the date 5-May, so only the
     * name tells them apart.
     */
    Intent detail(String name) {
        return new Intent().putExtra("occasion", "Birthday").putExtra("name", name).putExtra("date", "5-May");
    }

    @Test
    public void updateReplacesTheMatchingServerEventOnly() throws Exception {
        local("Ann", 5);
        local("Bob", 5);
        backup();
        // Edit is expected to start Update, which is built here from that same intent.
        open(Detail.class, detail("Ann"));
        tap(R.id.btmEdit);
        open(Update.class, shadowOf(app).getNextStartedActivity());
        ((TextView) on.findViewById(R.id.textname)).setText("Amy");
        tap(R.id.btmUpdate);
        Intent sent = run();
        assertEquals("updateDataToServer", sent.getAction());
        // Only Ann's event is replaced; Bob shares the date and must stay as he is.
        await(() -> onServer().equals("[Amy 5-May, Bob 5-May]"));
        // sent again, the old event is no longer there
        Robolectric.buildService(BackgroundService.class, sent).create().get().onHandleIntent(sent);
        await(() -> showedToast("Event not found"));
        assertEquals("[Amy 5-May, Bob 5-May]", onServer());
    }

    @Test
    public void deleteRemovesTheServerEvent() throws Exception {
        local("Ann", 5);
        local("Bob", 5);
        backup();
        open(Detail.class, detail("Bob"));
        tap(R.id.btmDelete);
        assertEquals("deleteDataFromServer", run().getAction());
        // Deleting Bob must leave only Ann and raise no failure toast.
        await(() -> onServer().equals("[Ann 5-May]"));
        assertFalse(showedToast(FAIL));
    }

    @Test
    public void fcmTokenStoredAndKept() throws Exception {
        // Sent straight to the service; no screen is involved in storing a token.
        Intent intent = new Intent("updateFcmToken").putExtra("userId", "u1").putExtra("fcmToken", "t1");
        Robolectric.buildService(BackgroundService.class, intent).create().get().onHandleIntent(intent);
        // The token is kept in its own preferences file as lastFcmToken, and the server stores it
        // under u1.
        await(() -> "t1".equals(app.getSharedPreferences("eva.app.llc.birthdayreminder.fcmInstance", 0).getString("lastFcmToken", null)));
        assertEquals("t1", backend.fcmTokens.get("u1"));
    }

    @Test
    public void failingServerToastsForBackupRestoreAndDelete() throws Exception {
        local("Ann", 5);
        // A base URL with /old appended; each of the three actions is expected to end in FAIL and
        // store nothing.
        url("http://127.0.0.1:" + backend.port() + "/old");
        signedIn();
        for (String action : new String[]{"onlineBackup", "onlineRestore", "deleteDataFromServer"}) {
            Intent intent = new Intent(action).putExtra("userId", "u1").putExtra("jsonData", "{}");
            Robolectric.buildService(BackgroundService.class, intent).create().get().onHandleIntent(intent);
            await(() -> showedToast(FAIL));
            // Cleared so that the next action's await cannot pass on the previous toast.
            org.robolectric.shadows.ShadowToast.reset();
        }
        assertEquals("[]", onServer());
    }
}

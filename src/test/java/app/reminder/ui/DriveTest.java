/*
 * Robolectric tests that run the Import / Export screen end to end against Drive. open builds
 * MainActivity and reaches ImportExportFragment through drawer row 3. signIn and pick play the
 * sign-in and file-picker activities the app starts. storeOnDrive and the drive folder let the
 * tests seed or inspect what Drive holds. Each test then checks the toast text and either the
 * files written or the rows ImportExportTest.rows reports.
 */
package app.reminder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.OpenFileActivity;

import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.R;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    /**
     * The CSV line that one event exports as, with its fields in insertEvent's argument order.
     */
    static final String ROW = "Birthday,Ann,12-May-1990,12,5,Yes,12,5,9:5,555,Yes,Happy birthday";
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    ImportExportFragment screen;
    File drive;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops that started intent, so later getNextStartedActivity calls see only what the tests
        // trigger.
        shadowOf(main).getNextStartedActivity(); // the Pop_up chooser, as nothing is stored
        main.drawerList.performItemClick(null, 3, 3);
        // The fragment transaction commits on the looper, so the looper must run before the screen
        // can be found.
        idle();
        screen = (ImportExportFragment) main.getFragmentManager().findFragmentById(R.id.main_container);
        // Folder that holds one file per Drive item plus a matching .meta properties file.
        drive = GoogleApi.standInFolder(app);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The sign-in screen the app opened: the person types an account name and confirms. */
    void signIn() {
        Intent ask = shadowOf(main).getNextStartedActivity();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, ask).setup().get();
        signIn.nameField.setText("ann@example.com");
        signIn.okButton.performClick();
        // Hands the sign-in screen's result back to main as if that screen had finished, then lets
        // queued work run.
        shadowOf(main).receiveResult(ask, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        idle();
    }

    void exportWithDialog() {
        // Confirms the latest dialog, which the export shows before it writes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A file stored in the stand-in Drive; null text leaves only its metadata. */
    void storeOnDrive(String id, String text) throws Exception {
        if (text != null) {
            try (FileWriter out = new FileWriter(new File(drive, id))) {
                out.write(text);
            }
        }
        try (FileWriter out = new FileWriter(new File(drive, id + ".meta"))) {
            // Every stored item gets the same title and mime type; only the id and the contents
            // differ.
            out.write("title=BR_1-May-2024.txt\nmimeType=text/plain\n");
        }
    }

    /** The Drive picker the app opened through its IntentSender: the person taps a file, or goes back. */
    void pick(boolean tap) {
        // The picker is started through an IntentSender, so its request code is taken from that
        // request and reused when the result is delivered.
        ShadowActivity.IntentSenderRequest request = shadowOf(main).getLastIntentSenderRequest();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenFileActivity.class.getName(), started.getComponent().getClassName());
        OpenFileActivity picker = Robolectric.buildActivity(OpenFileActivity.class, started).setup().get();
        // Tapping row 0 picks the first stored file; Back returns no file.
        if (tap) picker.list.performItemClick(null, 0, 0);
        else picker.onBackPressed();
        shadowOf(main).callOnActivityResult(request.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    @Test
    public void exportToDrive() throws Exception {
        new ReminderDbHelper(app).insertEvent("Birthday", "Ann", "12-May-1990", 12, 5, "Yes", 12, 5, "9:5", "555", "Yes", "Happy birthday");
        screen.exportToDriveButton.performClick();
        signIn();
        exportWithDialog();
        assertEquals("Export Successful to Google drive.", toast());
        String[] files = drive.list();
        assertEquals(2, files.length);
        Properties meta = new Properties();
        // Stripping .meta from whichever name came first gives the content file, whatever order
        // list returns.
        File stored = new File(drive, files[0].replace(".meta", ""));
        meta.load(new java.io.FileInputStream(stored + ".meta"));
        // The title is built from the current day as day, month name and year, in English.
        String day = new SimpleDateFormat("d-MMMM-yyyy", Locale.ENGLISH).format(new Date());
        assertEquals("BR_" + day + ".txt", meta.getProperty("title"));
        assertEquals("text/plain", meta.getProperty("mimeType"));
        assertEquals(ROW + "\n", new String(Files.readAllBytes(stored.toPath())));
    }

    @Test
    public void importFromDrive() throws Exception {
        new ReminderDbHelper(app).insertEvent("Birthday", "Ann", "12-May-1990", 12, 5, "Yes", 12, 5, "9:5", "555", "Yes", "Happy birthday");
        // The stored file repeats Ann's row and adds Bob's, whose last field is missing.
        storeOnDrive("7", ROW + "\nAnniversary,Bob,4-July,4,7,No,4,7,,null,No\n");
        screen.importFromDriveButton.performClick();
        signIn();
        pick(true);
        assertEquals("Import Started from google drive", toast());
        // Ann's row appears only once after the import, and Bob's row gains a trailing comma for
        // its empty last field.
        assertEquals(ROW + "\nAnniversary,Bob,4-July,4,7,No,4,7,,null,No,\n", ImportExportTest.rows(app));
    }

    @Test
    public void driveFailures() throws Exception {
        screen.importFromDriveButton.performClick();
        signIn();
        pick(false);
        assertEquals("No file selected", toast());
        // the stored sign-in is reused: the picker opens at once
        storeOnDrive("8", null);
        screen.importFromDriveButton.performClick();
        idle();
        pick(true);
        assertEquals("Unable to read contents", toast());
        // Drive cannot store the file: the failure reaches the export's listener
        for (File f : drive.listFiles()) f.delete();
        drive.delete();
        // A plain file now sits where the folder was, so creating the export file fails.
        new FileWriter(drive).close();
        screen.exportToDriveButton.performClick();
        // No sign-in screen opens, because the earlier sign-in is still stored.
        assertNull(shadowOf(main).getNextStartedActivity());
        exportWithDialog();
        assertEquals("File not created", toast());
    }
}

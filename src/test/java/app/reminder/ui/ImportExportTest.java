/*
 * Exercises the import and export screen reached through MainActivity's drawer. Each test presses
 * the screen's buttons, answers the permission request activity and file chooser that the shadows
 * record, and then runs the queued BackgroundService intent by hand. It checks toasts, the export
 * file on external storage and the stored rows. Services don't start by themselves here, so
 * runService pulls the next started intent and calls onHandleIntent synchronously. Contacts are
 * seeded through the content resolver, and rows() serialises the table in the export's comma form
 * so expectations compare whole lines.
 */
package app.reminder.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.View;

import eva.app.llc.birthdayreminder.BackgroundService;
import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.R;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImportExportTest {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main;
    ImportExportFragment screen;

    @Before
    public void open() {
        // Nothing is stored, so the created activity also starts the Pop_up screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the Pop_up chooser, as nothing is stored
        // Drawer position 3 replaces main_container with the import and export fragment.
        main.drawerList.performItemClick(null, 3, 3);
        idle();
        screen = (ImportExportFragment) main.getFragmentManager().findFragmentById(R.id.main_container);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system's answer to the permission the screen asked for last. */
    void answerPermission(int result) {
        // The permission request arrives as a started activity, and its extra names the
        // permissions asked for.
        Intent ask = shadowOf(main).getNextStartedActivity();
        String[] names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        // 0 is PERMISSION_GRANTED, so granting here makes later permission checks pass as well;
        // any other value only reports a denial.
        if (result == 0) shadowOf(app).grantPermissions(names);
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        idle();
    }

    void runService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // Creating the service and calling onHandleIntent directly runs the work on the test
        // thread before the checks.
        BackgroundService service = Robolectric.buildService(BackgroundService.class, intent).create().get();
        service.onHandleIntent(intent);
        idle();
    }

    /**
     * The event arguments come in pairs of type then date; in these tests type 3 comes back as
     * Birthday and 1 as Anniversary.
     */
    long contact(String name, String phone, String... events) {
        long id = Long.parseLong(app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI,
                values("display_name", name)).getLastPathSegment());
        // A null phone adds no phone row, so the import stores an empty contact field.
        if (phone != null) {
            ContentValues v = values("data1", phone);
            v.put("contact_id", id);
            app.getContentResolver().insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, v);
        }
        for (int n = 0; n < events.length; n += 2) {
            ContentValues v = values("data1", events[n + 1]);
            v.put("contact_id", id);
            v.put("mimetype", ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
            v.put("data2", events[n]);
            app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, v);
        }
        return id;
    }

    static ContentValues values(String key, String value) {
        ContentValues v = new ContentValues();
        v.put(key, value);
        return v;
    }

    /**
     * Twelve fields: occasion, name, date, day, month, alarm flag, alarm day and month, time,
     * contact, SMS flag and text.
     */
    static final String ROW12 = "Birthday,Ann,12-May-1990,12,5,Yes,12,5,9:5,555,Yes,Happy birthday";
    /**
     * Eleven fields; it is stored with an empty twelfth field and so reads back with a trailing
     * comma.
     */
    static final String ROW11 = "Anniversary,Bob,4-July,4,7,No,4,7,,null,No";

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void tapDialog() {
        // Confirms the latest alert dialog, for example the export question, and idles so its
        // follow-up request is queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The file the chooser answers with. */
    void pick(Uri uri) {
        // Takes the chooser the screen started and answers it with the given URI.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    File write(String name, String text) throws Exception {
        // Writes under the external storage directory, creating any parent folder such as
        // BirthdayReminder first.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
        return file;
    }

    void importFile(File file) {
        // Starts the same service action the screen uses after a pick, then runs it at once.
        app.startService(new Intent(app, BackgroundService.class).setAction("importFromSdCard").putExtra("path", file.getPath()));
        runService();
    }

    /** A documents provider that gives the path named in the URI's last segment. */
    public static class Picked extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Whatever columns are asked for, the cursor holds one row whose value is the URI's last
         * segment, so the screen resolves the content URI to that path.
         */
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    String rows() {
        return rows(app);
    }

    /** Every stored row as the export writes it: twelve comma-joined fields a line. */
    static String rows(Application app) {
        StringBuilder out = new StringBuilder();
        // Only the first twelve columns are read, in the stored order, so the output can be
        // compared with the file lines.
        Cursor c = new ReminderDbHelper(app).queryAllEvents();
        while (c.moveToNext()) {
            for (int n = 0; n < 12; n++) out.append(n == 0 ? "" : ",").append(c.getString(n));
            out.append('\n');
        }
        c.close();
        return out.toString();
    }

    @Test
    public void importFromContacts() {
        // Ann has a phone number and a dated birthday; Bob has no phone and a year-less
        // anniversary date.
        contact("Ann", "555 0100", "3", "1990-05-12");
        contact("Bob", null, "1", "--07-04");
        screen.importFromContactsButton.performClick();
        answerPermission(0);
        // A granted contacts permission shows the alarm time row before the import starts.
        assertEquals(View.VISIBLE, screen.alarmTimeLayout.getVisibility());
        screen.alarmTimeButton.performClick();
        idle();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:05 is stored as "9:5", and choosing a time marks both imported rows with an alarm.
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        screen.importForContactButton.performClick();
        runService();
        assertEquals("2 Events Imported", ShadowToast.getTextOfLatestToast());
        // The phone's space is removed, and a year-less date is stored as "4-July" with no year.
        assertEquals("Birthday,Ann,12-May-1990,12,5,Yes,12,5,9:5,5550100,No,\n"
                + "Anniversary,Bob,4-July,4,7,Yes,4,7,9:5,,No,\n", rows());
    }

    @Test
    public void contactDateFormsAndDuplicates() {
        // This row already matches Ann's contact birthday, so the import skips it as a duplicate.
        new ReminderDbHelper(app).insertEvent("Birthday", "Ann", "12-May-1990", 12, 5, "No", 12, 5, "", "", "No", "");
        contact("Ann", null, "3", "1990-05-12");
        contact("Eve", null, "3", "1990-May-12"); // not in numbers: left out, the import goes on
        contact("Cy", "555 01 02", "3", "07-04", "1", "2001-02-03");
        // A date of "soon" fits no known form and is left out; only Cy's two dates count as
        // imported.
        contact("Dee", null, "3", "soon");
        app.startService(new Intent(app, BackgroundService.class).setAction("importFromContacts")
                .putExtra("AlarmStatus", "No").putExtra("AlarmTime", ""));
        runService();
        assertEquals("2 Events Imported", toast());
        assertEquals("Anniversary,Cy,3-February-2001,3,2,No,3,2,,5550102,No,\n"
                + "Birthday,Ann,12-May-1990,12,5,No,12,5,,,No,\n"
                + "Birthday,Cy,4-July,4,7,No,4,7,,5550102,No,\n", rows());
    }

    @Test
    public void exportToSdCard() throws Exception {
        importFile(write("in.txt", ROW12 + "\n"));
        screen.exportToSdButton.performClick();
        // The export first asks for confirmation, and only then requests the write permission.
        tapDialog();
        answerPermission(0);
        assertEquals("Export Started ..", toast());
        runService();
        assertEquals("Export Finished ...", toast());
        // The export always writes BirthdayReminder/BR.txt, one line per row.
        File file = new File(Environment.getExternalStorageDirectory(), "BirthdayReminder/BR.txt");
        assertEquals(ROW12 + "\n", new String(Files.readAllBytes(file.toPath())));
        // the daily run's export writes without a toast
        importFile(write("in.txt", ROW11 + "\n"));
        int toasts = ShadowToast.shownToastCount();
        // The automatic method writes the file with the current rows and shows no toast.
        app.startService(new Intent(app, BackgroundService.class).setAction("exportToSDCard").putExtra("method", "Automatic"));
        runService();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(rows(), new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void importFromSdCard() throws Exception {
        File file = write("BirthdayReminder/BR.txt", ROW12 + "\n" + ROW11 + "\n");
        screen.importFromSdButton.performClick();
        answerPermission(0);
        // The file is picked through a file URI, so its path is used directly.
        pick(Uri.fromFile(file));
        assertEquals("Import Started ..", toast());
        runService();
        assertEquals("2 Events Imported", toast());
        assertEquals(ROW12 + "\n" + ROW11 + ",\n", rows());
    }

    @Test
    public void sdImportRules() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Picked.class, "media");
        screen.importFromSdButton.performClick();
        // The name matches without regard to case, and the path taken from the provider is passed
        // to the service unchanged.
        pick(Uri.parse("content://media/file").buildUpon().appendPath("/sd/BirthdayReminder/br.TXT").build());
        assertEquals("/sd/BirthdayReminder/br.TXT", shadowOf(app).getNextStartedService().getStringExtra("path"));
        screen.importFromSdButton.performClick();
        // Any other name is refused with a toast, and no service is started.
        pick(Uri.fromFile(new File("/sd/BR.txt.bak")));
        assertEquals("Wrong file selected. Please select BR.txt file.", toast());
        assertNull(shadowOf(app).getNextStartedService());
        // rows of 12 and 11 fields are stored once; a row of another length stops the import
        File file = write("BR.txt", ROW12 + "\n" + ROW11 + "\n");
        importFile(file);
        // A second import of the same file adds no rows.
        importFile(file);
        assertEquals("0 Event Imported", toast());
        // The three-field row stops the import: the Cy row before it is stored and the Di row
        // after it is not.
        importFile(write("BR.txt", ROW12.replace("Ann", "Cy") + "\n1,2,3\n" + ROW12.replace("Ann", "Di") + "\n"));
        assertEquals("Wrong file selected. Please select BAR.txt file.", toast());
        assertEquals(ROW12 + "\n" + ROW12.replace("Ann", "Cy") + "\n" + ROW11 + ",\n", rows());
    }

    @Test
    public void deniedPermissions() {
        screen.exportToSdButton.performClick();
        tapDialog();
        // A denial without a rationale opens a dialog whose positive button leads to the app's
        // settings page.
        answerPermission(-1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Write External Storage disabled", shadowOf(dialog).getTitle());
        tapDialog();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // With a rationale due, a denial only shows the toast.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        screen.importFromSdButton.performClick();
        answerPermission(-1);
        assertEquals("Permission denied", toast());
        // Resetting the toasts makes the next check prove that a new toast appeared.
        ShadowToast.reset();
        screen.importFromContactsButton.performClick();
        answerPermission(-1);
        assertEquals("Permission denied", toast());
        assertEquals(View.GONE, screen.alarmTimeLayout.getVisibility());
    }

    @Test
    public void addButtonOpensAllEvents() {
        screen.fab.performClick();
        idle();
        // The floating button swaps in the tabs fragment at tab 1, the All events list.
        assertEquals(1, ((TabsFragment) main.getFragmentManager().findFragmentById(R.id.main_container)).tab);
    }
}

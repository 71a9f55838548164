/*
 * Drives the reminder app's screens under Robolectric the way a user would. It opens MainActivity
 * with an intent flag that picks the add form, the All events list or the upcoming list, fills
 * views by id and answers the date, time and alert dialogs. It then checks the rows through
 * ReminderDbHelper, along with the toasts, notifications, alarms and the intents and services the
 * screens start. Every helper that clicks idles the main looper afterwards, so posted work is done
 * before the next assertion. The field `on` always holds the activity opened last, so helpers such
 * as main, follow and detail redirect every later lookup and tap.
 */
package app.reminder.ui;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import eva.app.llc.birthdayreminder.*;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance; every date-based expectation treats this as today.
     */
    final Calendar now = Calendar.getInstance();
    /**
     * Replaced by each call to open; v, tap, text and the card helpers all search this activity
     * only.
     */
    Activity on;

    static void idle() {
        // Runs every task queued on the main looper, so click handlers' posted work, dialog
        // callbacks and fragment transactions finish before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Activity open(Class<? extends Activity> c, Intent i) {
        // setup takes the activity through create, start and resume, so its views exist and can be
        // found by id right away.
        on = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return on;
    }

    Activity main(int flag) {
        // A negative flag sends no extra at all; the tests use 0 to reach the add form, 1 for the
        // All events list and -1 for the upcoming list.
        return open(MainActivity.class, flag < 0 ? new Intent() : new Intent().putExtra("AddNewItemFlag", flag));
    }

    <T extends View> T v(int id) {
        // The generic return lets callers use the view without a cast; an id that the current
        // screen lacks gives null.
        return on.findViewById(id);
    }

    void tap(int id) {
        // Clicks synchronously and then idles, so a dialog or new screen the click opens is
        // already showing on return.
        v(id).performClick();
        idle();
    }

    /**
     * Sets the text directly and does not idle, unlike tap; nothing queued on the looper runs
     * until the next click.
     */
    void type(int id, String s) {
        ((TextView) v(id)).setText(s);
    }

    String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    AlertDialog dialog() {
        // DatePickerDialog and TimePickerDialog are AlertDialog subclasses, so this cast also
        // serves the pickers; it always gives the most recently shown dialog from any screen.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void ok() {
        // Presses the positive button of the latest dialog, then idles so the screen's listener
        // has updated its views before the caller checks them.
        dialog().getButton(BUTTON_POSITIVE).performClick();
        idle();
    }

    void pickDate(int id, int y, int m, int d) {
        // m is zero-based as Calendar counts months; the tap opens the picker, updateDate sets it,
        // and ok confirms so the screen's date listener runs.
        tap(id);
        ((DatePickerDialog) dialog()).updateDate(y, m, d);
        ok();
    }

    /**
     * h is on the 24-hour clock; for example 23, 59 is later shown as "11:59 PM".
     */
    void pickTime(int id, int h, int m) {
        tap(id);
        ((TimePickerDialog) dialog()).updateTime(h, m);
        ok();
    }

    String toast() {
        // Gives the latest toast even if the last action showed none, which is why the validation
        // tests also compare toast counts.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Adds an event through the form, without alarm; year 0 ticks "Without year". */
    void add(int radio, String name, int plusDays, int year, String contact) {
        // Opens a fresh add form on each call, so fields from an earlier add never carry over.
        main(0);
        tap(radio);
        // Always typed, but it only counts when the custom radio was tapped; it is the "Party"
        // text that the custom cards show.
        type(R.id.textOtherEvent, "Party");
        type(R.id.textname, name);
        // Ticked before the date is picked, so the picked year, 2000 when year is 0, never reaches
        // the stored date.
        if (year == 0) tap(R.id.checkBoxYear);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        // The month and day come from today plus plusDays; for example, 5 days from 30 January
        // gives month index 1 and day 4.
        pickDate(R.id.btmDate, year == 0 ? 2000 : year, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The form starts with the alarm ticked, so this single tap leaves the event without an
        // alarm.
        tap(R.id.checkBoxAlarm);
        type(R.id.textContactNo, contact);
        tap(R.id.btmadd);
        // Drops the MainActivity restart that the save queues, so started() in later steps sees
        // only the intent the test itself causes.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Starts the screen the system would start for the last started intent. */
    Activity follow() throws Exception {
        // Consumes the intent the last click started; it must not have been read by started()
        // first.
        Intent i = shadowOf(app).getNextStartedActivity();
        // Resolves the intent against the manifest the way the system would, which also works for
        // action-only intents such as the Detail one.
        String c = app.getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        // Opens the resolved class with the same intent, so the new screen reads its extras
        // exactly as they were sent.
        return open(Class.forName(c).asSubclass(Activity.class), i);
    }

    /** The cards of the shown list. */
    ViewGroup cards() {
        // The first child of cardList is taken as the group whose children are the cards; card
        // indexes in the tests count within it.
        return (ViewGroup) ((ViewGroup) v(R.id.cardList)).getChildAt(0);
    }

    String cardText(int card, int id) {
        TextView t = cards().getChildAt(card).findViewById(id);
        // A hidden view reads as "-", so a test can assert both absence and content with a single
        // string comparison.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-";
    }

    void tapCard(int card, int id) {
        // Clicks a view inside one card, for example the call or message button, and idles like
        // tap.
        cards().getChildAt(card).findViewById(id).performClick();
        idle();
    }

    Intent started() {
        // Consumes the next queued activity intent and gives null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void addEventStoresNotifiesArmsAndSends() {
        // The stored user id is what the save copies into the server request checked further down.
        app.getSharedPreferences("eva.app.llc.birthdayreminder", 0).edit().putString("userId", "u1").commit();
        main(0);
        type(R.id.textname, "Ann");
        // A birth date of today in 1992 lets the form derive its alarm defaults: the same day and
        // month at 12:00 AM.
        pickDate(R.id.btmDate, 1992, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // getMonthName takes a 1-based month, hence the +1; for example, day 7 with month index 2
        // gives "7-" plus the name for month 3.
        String today = now.get(Calendar.DAY_OF_MONTH) + "-" + AppUtils.getMonthName(now.get(Calendar.MONTH) + 1);
        assertEquals(today + "-1992", text(R.id.textdate));
        assertEquals(today, text(R.id.textAlarmDate));
        assertEquals("12:00 AM", text(R.id.textAlarmTime));
        pickTime(R.id.btmAlarmTime, 23, 59);
        assertEquals("11:59 PM", text(R.id.textAlarmTime));
        tap(R.id.btmSelectMsg);
        // Confirming without choosing keeps the preselected first wish; the second open then picks
        // item 1 explicitly.
        ok(); // the first wish, shown as chosen
        assertEquals(app.getString(R.string.Birthday_1), text(R.id.textSMSData));
        tap(R.id.btmSelectMsg);
        shadowOf(dialog()).clickOnItem(1);
        ok();
        assertEquals(app.getString(R.string.Birthday_2), text(R.id.textSMSData));
        tap(R.id.checkBoxSMS);
        type(R.id.textContactNo, "5550100");
        tap(R.id.btmadd);

        assertEquals("Event Added", toast());
        // The arguments are occasion, name, day, 1-based month, alarm flag, alarm day and month,
        // alarm time, contact, SMS flag and SMS text; 11:59 PM is stored as "23:59".
        assertEquals(1, new ReminderDbHelper(app).countMatchingEvents("Birthday", "Ann", now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.MONTH) + 1, "Yes", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, "23:59",
                "5550100", "Yes", app.getString(R.string.Birthday_2)));
        // There is exactly one notification because the event falls on today.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService("notification")).size());
        assertEquals(2, shadowOf((AlarmManager) app.getSystemService("alarm")).getScheduledAlarms().size());
        // The save starts the server service with action addToServer, carrying the user id stored
        // at the top of the test.
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("addToServer", sent.getAction());
        assertEquals("u1", sent.getStringExtra("userId"));
        // After saving, the form reopens MainActivity with flag 0, that is, a blank add form.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("AddNewItemFlag", -1));
    }

    @Test
    public void addFormChecksInOrderOneToastEach() {
        main(0);
        // Choosing the custom radio reveals the extra text field for the event's own name.
        tap(R.id.rdbtmCustomEvent);
        assertEquals(View.VISIBLE, v(R.id.textOtherEvent).getVisibility());
        tap(R.id.btmSelectMsg);
        assertEquals("No text available for Custom events", toast());
        // The save checks the fields in this order and stops at the first blank one, showing
        // exactly one toast per press.
        String[] expected = {"Custom event cannot be blank", "Name cannot be blank", "Birth date cannot be blank",
                "Alarm Date cannot be blank", "Alarm Time cannot be blank", "Contact no cannot be blank", "SMS data cannot be blank"};
        // Each step fills only the field the previous toast named, so the next press must fail at
        // the following check.
        for (int step = 0; step < expected.length; step++) {
            if (step == 1) type(R.id.textOtherEvent, "Trip");
            if (step == 2) type(R.id.textname, "Bob");
            if (step == 3) {
                pickDate(R.id.textdate, 2000, 0, 2);
                // Picking the birth date also fills the alarm date and hidden time, so both are
                // cleared here to reach the alarm checks.
                type(R.id.textAlarmDate, "");
                type(R.id.textAlarmHiddenTime, "");
            }
            // Only the alarm date is restored, so the hidden time stays blank and the next toast
            // is about the alarm time.
            if (step == 4) pickDate(R.id.textAlarmDate, 2000, 0, 3);
            if (step == 5) {
                // Unticking the alarm disables its date and time controls, which moves validation
                // past the alarm fields.
                tap(R.id.checkBoxAlarm);
                assertFalse(v(R.id.btmAlarmDate).isEnabled() || v(R.id.textAlarmTime).isEnabled());
                tap(R.id.checkBoxSMS);
                assertEquals("SMS Text", ((TextView) v(R.id.textSMSData)).getHint());
            }
            if (step == 6) type(R.id.textContactNo, "555");
            // The count taken before the press proves that exactly one toast appears, not merely
            // that the latest text matches.
            int count = ShadowToast.shownToastCount();
            tap(R.id.btmadd);
            assertEquals(expected[step], toast());
            assertEquals(count + 1, ShadowToast.shownToastCount());
        }
        // After every failed press, no row has been stored and no screen has been started.
        assertEquals(0, new ReminderDbHelper(app).queryAllEvents().getCount());
        assertNull(started());
    }

    @Test
    public void saveNotifiesOnlyTodayArmsOnlyLaterTodaySendsOnlyBirthdayOrAnniversary() {
        app.getSharedPreferences("eva.app.llc.birthdayreminder", 0).edit().putString("userId", "u1").commit();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService("alarm"));
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService("notification"));
        // today, alarm today at 0:0, already past: notified, not armed, a custom event is not sent
        main(0);
        tap(R.id.rdbtmCustomEvent);
        type(R.id.textOtherEvent, "Trip");
        type(R.id.textname, "Cy");
        // The alarm defaults to today at 0:00, which has already passed when the test runs.
        pickDate(R.id.btmDate, 2000, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        tap(R.id.btmadd);
        assertEquals("Event Added", toast());
        assertEquals(1, notes.size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        // No server service is started for a custom event.
        assertNull(shadowOf(app).getNextStartedService());
        // tomorrow, alarm tomorrow later: neither notified nor armed; an anniversary is sent
        Calendar c = Calendar.getInstance();
        // Tomorrow's month and day are taken from a Calendar moved forward by one day, so month
        // and year ends are handled.
        c.add(Calendar.DATE, 1);
        main(0);
        tap(R.id.rdbtmaniversary);
        type(R.id.textname, "Di");
        pickDate(R.id.textdate, 2000, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        pickTime(R.id.textAlarmTime, 23, 59);
        tap(R.id.btmadd);
        // Both counts are unchanged by the second save, which only adds a row and a server
        // request.
        assertEquals(1, notes.size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals("addToServer", shadowOf(app).getNextStartedService().getAction());
        assertEquals(2, new ReminderDbHelper(app).queryAllEvents().getCount());
    }

    @Test
    public void allEventsListsRowsAndOpensDetailOrAddForm() throws Exception {
        // With nothing stored, the list shows a single placeholder card, and tapping it asks for
        // the add form with flag 0.
        main(1);
        assertEquals("No event added", cardText(0, R.id.cardtitle));
        tapCard(0, R.id.card_view);
        assertEquals(0, started().getIntExtra("AddNewItemFlag", -1));
        // Dates of today plus 5 days and today give a custom event and a birthday.
        add(R.id.rdbtmCustomEvent, "Cat", 5, 2000, "");
        add(R.id.rdbtmbday, "Ann", 0, 1992, "");
        main(1);
        assertEquals(2, cards().getChildCount());
        // The card order is not asserted, so Ann's index is found first and the other card is 1 -
        // ann.
        int ann = "Ann".equals(cardText(0, R.id.cardtitle)) ? 0 : 1;
        assertEquals("Party", cardText(1 - ann, R.id.cardCustomEvent));
        // A birthday card hides the custom text view, which therefore reads "-".
        assertEquals("-", cardText(ann, R.id.cardCustomEvent));
        tapCard(ann, R.id.card_view);
        Intent i = started();
        // The card opens Detail through an action intent that carries the row's fields as extras.
        assertEquals("eva.app.llc.birthdayreminder.Detail", i.getAction());
        assertEquals("Birthday", i.getStringExtra("occasion"));
        assertEquals("Ann", i.getStringExtra("name"));
    }

    @Test
    public void upcomingShowsDaysLeftYearsAndWishButtons() throws Exception {
        // The events fall today, tomorrow, in 5, 20 and 40 days; Dan has no year and only Bob has
        // a number.
        add(R.id.rdbtmbday, "Ann", 0, 1992, "");
        add(R.id.rdbtmaniversary, "Bob", 1, 2000, "+1 555 0100");
        add(R.id.rdbtmCustomEvent, "Cat", 5, 2000, "");
        add(R.id.rdbtmbday, "Dan", 20, 0, "");
        add(R.id.rdbtmbday, "Eve", 40, 2000, "");
        main(-1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Bob's years use tomorrow's year, so the count stays right when today is 31 December; Dan
        // has no year and shows no years text.
        String[][] shown = {{"Ann", "Today", "", "turns " + (now.get(Calendar.YEAR) - 1992)},
                {"Bob", "Tomorrow", "", "completes " + (tomorrow.get(Calendar.YEAR) - 2000)},
                {"Cat", "5 Days", "To Go", "Party"}, {"Dan", "20 Days", "To Go", "-"}};
        // Only four cards are shown; Eve, 40 days away, is left out.
        assertEquals(4, cards().getChildCount());
        for (int card = 0; card < 4; card++) {
            assertArrayEquals(shown[card], new String[]{cardText(card, R.id.cardtitle), cardText(card, R.id.textUp),
                    cardText(card, R.id.textDown), cardText(card, R.id.cardCustomEvent)});
        }
        tapCard(0, R.id.btnCall);
        // With no number stored, the call button opens the contacts dialer screen and shows a
        // toast.
        assertEquals("com.android.contacts.DialtactsContactsEntryActivity", started().getComponent().getClassName());
        assertEquals("Contact not saved, Please select and call", toast());
        tapCard(1, R.id.btnCall);
        // Bob has a number but no call permission, so a dialog explains; its positive button asks
        // for the permission with request code 14.
        assertEquals("Call Permission", shadowOf(dialog()).getTitle());
        ok();
        assertEquals(14, shadowOf(on).getLastRequestedPermission().requestCode);
        tapCard(1, R.id.btnCall);
        // The negative button falls back to the dial intent, with the number unchanged in the tel:
        // URI.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("tel:+1 555 0100", started().getDataString());
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tapCard(1, R.id.btnCall);
        // Once the permission is granted, the button places the call directly with ACTION_CALL.
        assertEquals(Intent.ACTION_CALL, started().getAction());
        tapCard(1, R.id.btnWhatsApp);
        // With the package absent, the wish button only shows a toast.
        assertEquals("WhatsApp not Installed", toast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        tapCard(1, R.id.btnWhatsApp);
        Intent i = started();
        assertEquals("com.whatsapp", i.getPackage());
        // The number loses its plus sign and spaces: "+1 555 0100" becomes "15550100" before the
        // suffix.
        assertEquals("15550100@s.whatsapp.net", i.getStringExtra("jid"));
        assertEquals(".", i.getStringExtra(Intent.EXTRA_TEXT));
        tapCard(1, R.id.btnSMS);
        assertEquals("sms:+1 555 0100", started().getDataString());
        // Tapping the custom card's body opens Detail, and following it shows the row's own name.
        tapCard(2, R.id.linearLayoutAllContent);
        assertEquals("Party", follow().getIntent().getStringExtra("occasion"));
        assertEquals("Cat", ((TextView) v(R.id.textDetailName)).getText().toString());
    }

    @Test
    public void upcomingPlaceholdersAndAddButton() {
        main(-1);
        // With nothing stored, the upcoming view also starts the Pop_up screen.
        assertEquals(Pop_up.class.getName(), started().getComponent().getClassName());
        assertEquals("No event added", cardText(0, R.id.cardtitle));
        tapCard(0, R.id.linearLayoutAllContent);
        assertEquals(0, started().getIntExtra("AddNewItemFlag", -1));
        // A single event 40 days away falls outside the shown range, so the placeholder card's
        // date reads "Keep Tracking".
        add(R.id.rdbtmbday, "Eve", 40, 2000, "");
        main(-1);
        assertEquals("Keep Tracking", cardText(0, R.id.cardDate));
        // The floating button switches to the add form inside the same activity, so its save
        // button becomes findable.
        tap(R.id.fab1);
        assertNotNull(v(R.id.btmadd));
    }

    @Test
    public void yearsTextCountsToTheNextOccurrence() {
        Activity a = main(-1);
        java.util.List<EventItem> items = new java.util.ArrayList<>();
        // The shifts are in days from today and cover a passed date, yesterday, today, tomorrow
        // and a later date.
        int[] shifts = {-40, -1, 0, 1, 200};
        String[] expected = new String[5];
        for (int k = 0; k < 5; k++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, shifts[k]);
            int m = c.get(Calendar.MONTH), d = c.get(Calendar.DAY_OF_MONTH);
            // Every item uses year 2000 with the day and month shifted, written in the
            // d-Month-yyyy form the form itself stores.
            items.add(new EventItem("X", d + "-" + AppUtils.getMonthName(m + 1) + "-2000", "Birthday", 0, "", ""));
            // A date counts as passed when month*100+day is below today's; for example, 5 March
            // gives 205 against 209 for 10 March, so the expected age adds a year.
            boolean passed = m * 100 + d < now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
            expected[k] = "turns " + (now.get(Calendar.YEAR) + (passed ? 1 : 0) - 2000);
        }
        ((androidx.recyclerview.widget.RecyclerView) v(R.id.cardList)).setAdapter(new UpcomingEventAdapter(items, a));
        for (int k = 0; k < 5; k++) {
            assertEquals(expected[k], cardText(k, R.id.cardCustomEvent));
        }
    }

    @Test
    public void aRecycledCardShowsItsOwnRow() {
        Activity a = main(-1);
        java.util.List<EventItem> items = new java.util.ArrayList<>();
        items.add(new EventItem("Cat", "1-May-2000", "Party", 3, "555", "Hi"));
        // The three-argument item is the placeholder row, which hides the wish buttons when bound.
        items.add(new EventItem("No upcoming Event", "Keep Tracking", "No upcoming Event"));
        items.add(new EventItem("Dan", "2-May-2000", "Party", 4, "556", "Hey"));
        UpcomingEventAdapter adapter = new UpcomingEventAdapter(items, a);
        // A single holder is bound to all three rows in turn, as a recycled card would be.
        UpcomingEventAdapter.UpcomingEventViewHolder card =
                (UpcomingEventAdapter.UpcomingEventViewHolder) adapter.onCreateViewHolder((ViewGroup) v(R.id.cardList), 0);
        adapter.onBindViewHolder(card, 0);
        adapter.onBindViewHolder(card, 1);
        adapter.onBindViewHolder(card, 2);
        // Binding a real row after the placeholder must make the wish layout visible again.
        assertEquals(View.VISIBLE, card.wishLayout.getVisibility());
    }

    /** From All events, taps the first card and opens the Detail screen it asks for. */
    Activity detail() throws Exception {
        // Uses the first card of All events, so callers store exactly one row or make sure the
        // wanted row comes first.
        main(1);
        tapCard(0, R.id.card_view);
        return follow();
    }

    @Test
    public void detailEditsThroughUpdateThenDeletes() throws Exception {
        app.getSharedPreferences("eva.app.llc.birthdayreminder", 0).edit().putString("userId", "u1").commit();
        main(0);
        type(R.id.textname, "Ann");
        // Month index 2 is March, so the Detail alarm reads "5-March" at the default 12:00 AM.
        pickDate(R.id.btmDate, 1992, 2, 5);
        tap(R.id.checkBoxSMS);
        type(R.id.textContactNo, "555");
        type(R.id.textSMSData, "Hi");
        tap(R.id.btmadd);
        // Both queues are emptied so that the later checks see only what the update and delete
        // start.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).clearStartedServices();
        assertTrue(detail() instanceof Detail);
        assertEquals("Alarm: 5-March 12:00 AM", text(R.id.textDetailAlarm));
        assertEquals("555Hi", text(R.id.textDetailContact) + text(R.id.textDetailSms));
        tap(R.id.btmEdit);
        assertTrue(follow() instanceof Update);
        assertEquals("Ann 5-March-1992 12:00 AM", text(R.id.textname) + " " + text(R.id.textdate) + " " + text(R.id.textAlarmTime));
        tap(R.id.textdate);
        // The date picker opens seeded with the stored date, with a zero-based month.
        DatePicker seeded = ((DatePickerDialog) dialog()).getDatePicker();
        assertEquals("1992 2 5", seeded.getYear() + " " + seeded.getMonth() + " " + seeded.getDayOfMonth());
        ((DatePickerDialog) dialog()).updateDate(1993, 3, 6);
        ok();
        // Ticking the year box drops the year from the text, and unticking it restores the picked
        // year.
        tap(R.id.checkBoxYear);
        assertEquals("6-April", text(R.id.textdate));
        tap(R.id.checkBoxYear);
        assertEquals("6-April-1993", text(R.id.textdate));
        pickDate(R.id.btmAlarmDate, 2000, 3, 7);
        // 7:05 is shown as "07:05 AM" but stored as "7:5", with no padding, as the count below
        // expects.
        pickTime(R.id.textAlarmTime, 7, 5);
        assertEquals("7-April 07:05 AM", text(R.id.textAlarmDate) + " " + text(R.id.textAlarmTime));
        tap(R.id.btmSelectMsg);
        ok(); // the first wish, shown as chosen
        type(R.id.textname, "Anna");
        tap(R.id.btmUpdate);
        assertEquals("Event updated", toast());
        ReminderDbHelper db = new ReminderDbHelper(app);
        // Day 6, month 4 (April); the new name and the first wish replace the old values in the
        // same single row.
        assertEquals(1, db.countMatchingEvents("Birthday", "Anna", 6, 4, "Yes", 7, 4, "7:5", "555", "Yes", app.getString(R.string.Birthday_1)));
        assertEquals(1, db.queryAllEvents().getCount());
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals("updateDataToServer", sent.getAction());
        // The update request's payload includes the birth date as it was stored before the edit.
        assertTrue(sent.getStringExtra("jsonData").contains("5-March-1992"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        detail();
        // The delete removes the row, sends the old row's data to the server service, reopens
        // MainActivity and finishes Detail.
        tap(R.id.btmDelete);
        assertEquals(0, db.queryAllEvents().getCount());
        sent = shadowOf(app).getNextStartedService();
        assertEquals("deleteDataFromServer", sent.getAction());
        assertTrue(sent.getStringExtra("jsonData").contains("Anna"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(on.isFinishing());
    }

    @Test
    public void updateChecksInOrderThenSavesAndCancels() throws Exception {
        add(R.id.rdbtmCustomEvent, "Cat", 5, 2000, "");
        detail();
        tap(R.id.btmEdit);
        follow();
        // The row was added without an alarm, so the alarm date field starts disabled.
        assertEquals("Party", text(R.id.textCustomEvent));
        assertFalse(v(R.id.textAlarmDate).isEnabled());
        tap(R.id.btmSelectMsg);
        assertEquals("No text available for Custom events", toast());
        String[] expected = {"Name cannot be blank", "Alarm date cannot be blank", "Alarm Time cannot be blank",
                "Contact no cannot be blank", "SMS data cannot be blank", "Event updated"};
        // Clearing the name and ticking both boxes makes every checked field blank, so each press
        // fails at the next check in turn.
        type(R.id.textname, "");
        tap(R.id.checkBoxAlarm);
        tap(R.id.checkBoxSMS);
        for (int step = 0; step < expected.length; step++) {
            if (step == 1) type(R.id.textname, "Cy");
            if (step == 2) pickDate(R.id.textAlarmDate, 2000, 0, 1);
            if (step == 3) pickTime(R.id.btmAlarmTime, 1, 2);
            if (step == 4) type(R.id.textContactNo, "555");
            if (step == 5) type(R.id.textSMSData, "Hey");
            int count = ShadowToast.shownToastCount();
            tap(R.id.btmUpdate);
            assertEquals(expected[step], toast());
            assertEquals(count + 1, ShadowToast.shownToastCount());
        }
        // No server service has been started, not even after the successful update.
        assertNull(shadowOf(app).getNextStartedService());
        tap(R.id.rdbtmbday);
        // Switching to birthday hides the custom event field.
        assertEquals(View.GONE, v(R.id.textCustomEvent).getVisibility());
        tap(R.id.btmCancel);
        assertTrue(on.isFinishing());
    }

    /** Stores a contact with these numbers in the device's contacts; gives its URI. */
    android.net.Uri contact(String... numbers) {
        // Inserts the contact, then one phone row per number linked by the contact id that parseId
        // takes from the returned URI.
        ContentValues row = new ContentValues();
        row.put("display_name", "Zed");
        android.net.Uri uri = app.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, row);
        for (String n : numbers) {
            row = new ContentValues();
            row.put("contact_id", ContentUris.parseId(uri));
            row.put("data1", n);
            row.put("data2", 2);
            app.getContentResolver().insert(Phone.CONTENT_URI, row);
        }
        return uri;
    }

    /** Answers the contact picker the screen started with this contact. */
    void answerPick(android.net.Uri picked) {
        // Takes the pending startActivityForResult intent, checks it is a pick, and answers it as
        // if the user chose this contact.
        Intent pick = shadowOf(on).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(on).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
    }

    @Test
    public void addFormPicksANumberFromContacts() {
        main(0);
        // The add form is a child fragment, inside the tab container of the fragment in
        // main_container.
        android.app.Fragment form = on.getFragmentManager().findFragmentById(R.id.main_container)
                .getChildFragmentManager().findFragmentById(R.id.tab_container);
        String[] perm = {android.Manifest.permission.READ_CONTACTS};
        tap(R.id.btmContactNo);
        // Without the permission, the tap starts the system permission request activity instead of
        // the picker.
        Intent ask = shadowOf(on).getNextStartedActivityForResult().intent;
        assertArrayEquals(perm, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Calling onRequestPermissionsResult directly with request code 10 stands in for the
        // system's answer; a denial gives a toast.
        form.onRequestPermissionsResult(10, perm, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", toast());
        shadowOf(app).grantPermissions(perm);
        form.onRequestPermissionsResult(10, perm, new int[]{PackageManager.PERMISSION_GRANTED});
        // The two numbers are equal once their spaces are removed, so no chooser appears and the
        // field gets "5550100".
        answerPick(contact("555 0100", "5550100"));
        assertEquals("5550100", text(R.id.textContactNo));
        tap(R.id.btmContactNo);
        answerPick(contact("555 0101", "555 0102"));
        // Two distinct numbers open a chooser titled "Select", and the picked item is stored
        // without spaces.
        assertEquals("Select", shadowOf(dialog()).getTitle());
        shadowOf(dialog()).clickOnItem(1);
        assertEquals("5550102", text(R.id.textContactNo));
        tap(R.id.btmContactNo);
        answerPick(contact("555 0103"));
        // A contact with a single number keeps it as typed, spaces included.
        assertEquals("555 0103", text(R.id.textContactNo));
    }

    @Test
    public void updatePicksANumberFromContacts() throws Exception {
        add(R.id.rdbtmbday, "Ann", 3, 1992, "");
        detail();
        tap(R.id.btmEdit);
        follow();
        tap(R.id.btmContactNo);
        // The update screen asks for the permission itself, with the same request code, 10.
        assertEquals(10, shadowOf(on).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // The result goes to the activity, and a 0 here is PERMISSION_GRANTED.
        on.onRequestPermissionsResult(10, new String[]{android.Manifest.permission.READ_CONTACTS}, new int[]{0});
        answerPick(contact("555 0104"));
        assertEquals("555 0104", text(R.id.textContactNo));
        tap(R.id.btmContactNo);
        answerPick(contact("555 0105", "555 0106"));
        shadowOf(dialog()).clickOnItem(0);
        // Choosing item 0 stores the first number with its space removed.
        assertEquals("5550105", text(R.id.textContactNo));
    }
}

/*
 * Robolectric tests of the splash and main screens. Each test builds an activity, drains the main
 * looper so posted work and fragment transactions finish, and then checks one of three things:
 * which fragment sits in R.id.main_container, which activity was started next, or which dialog or
 * toast showed. The helpers idle, screen and open are shared by every test, and open always idles
 * after setup so fragment checks see committed transactions. The tests cover the timed splash
 * hand-off with its interstitial ad and the first-run chooser popup with its three result buttons.
 * They also cover the AddNewItemFlag extra with tab switching, the navigation drawer rows, and the
 * eventMsg count dialog on a fresh start and on a new intent.
 */
package eva.app.llc.birthdayreminder;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.reminder.ui.AddEventFragment;
import app.reminder.ui.EventListFragment;
import app.reminder.ui.ImportExportFragment;
import app.reminder.ui.ReminderDbHelper;
import app.reminder.ui.SettingsFragment;
import app.reminder.ui.TabsFragment;
import app.reminder.ui.UpcomingEventsFragment;
import com.google.android.gms.ads.FullScreenContentCallback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The Robolectric application; intents are built on it and, through its shadow, the activities
     * and services the app started are read back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper; without it, runnables and fragment commits posted
     * during setup would not yet have run when the assertions read the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads through the platform fragment manager, not a support one; findFragmentById gives null
     * when nothing is placed in the container.
     */
    private static Fragment screen(Activity main) {
        return main.getFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * setup drives the activity through create, start, post-create, resume and visible, and the
     * idle afterwards lets work posted in those callbacks run.
     */
    private MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    @Test
    public void splashOpensMainAfterOneAndAHalfSecondsAndShowsTheLoadedAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At 1400 ms the splash must not yet have started anything; the next 100 ms cross the 1500
        // ms mark, when the main screen is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(app).getNextStartedActivity());
        final boolean[] shown = {false};
        // The callback is attached between the two idles, so it only records a dismissal that
        // happens during the hand-off at 1500 ms; shown is an array so the anonymous class can
        // write to it.
        splash.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            public void onAdDismissedFullScreenContent() {
                shown[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown[0]);
        // The splash is expected to finish itself once it has started the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void emptyMainScreenArmsAlarmLoadsAdAndFollowsTheChooser() {
        MainActivity main = open(new Intent(app, MainActivity.class));
        assertTrue(screen(main) instanceof UpcomingEventsFragment);
        assertNotNull(main.interstitialAd);
        // Opening the main screen alone must leave an alarm scheduled with the system
        // AlarmManager.
        assertNotNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        // With no events stored and no extras, the main screen is expected to ask the Pop_up
        // chooser for a result; the same request intent is reused for all three rounds below.
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Pop_up.class.getName(), ask.intent.getComponent().getClassName());
        // buttons[i] pairs with shows[i]: Cancel keeps the upcoming list, Import opens
        // import/export, and Add opens the tabs, which is why the tabs are last and checked after
        // the loop.
        int[] buttons = {R.id.btnCancel, R.id.btmImportPopUp, R.id.btmAddPopUp};
        Class<?>[] shows = {UpcomingEventsFragment.class, ImportExportFragment.class, TabsFragment.class};
        for (int i = 0; i < 3; i++) {
            // A fresh Pop_up for each round, because each click finishes the one before.
            Pop_up popUp = Robolectric.buildActivity(Pop_up.class, ask.intent).setup().get();
            popUp.findViewById(buttons[i]).performClick();
            assertTrue(popUp.isFinishing());
            // Delivers the popup's result code and data to the main screen as the system would,
            // matched by the intent that asked for it.
            shadowOf(main).receiveResult(ask.intent, shadowOf(popUp).getResultCode(), shadowOf(popUp).getResultIntent());
            idle();
            assertEquals(shows[i], screen(main).getClass());
        }
        // The Add button opens the tabs on index 0, the same index the Add event drawer row gives.
        assertEquals(0, ((TabsFragment) screen(main)).tab);
    }

    @Test
    public void addNewItemFlagOpensThatTabAndTheTabsSwitch() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("AddNewItemFlag", 1)).setup();
        idle();
        MainActivity main = c.get();
        TabsFragment tabs = (TabsFragment) screen(main);
        // With the AddNewItemFlag extra present, the chooser popup is not requested at all.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // Flag 1 is expected to put the event list in the tabs' child container, with the All
        // events tab button disabled because it is the one showing.
        assertTrue(tabs.getChildFragmentManager().findFragmentById(R.id.tab_container) instanceof EventListFragment);
        assertFalse(main.findViewById(R.id.tabAllEvents).isEnabled());
        // Clicking the add tab swaps the child fragment and flips which tab button is disabled.
        main.findViewById(R.id.tabAddEvent).performClick();
        idle();
        assertTrue(tabs.getChildFragmentManager().findFragmentById(R.id.tab_container) instanceof AddEventFragment);
        assertFalse(main.findViewById(R.id.tabAddEvent).isEnabled());
        assertTrue(main.findViewById(R.id.tabAllEvents).isEnabled());
        // recreate runs a full configuration-change cycle and c.get() then returns the new
        // instance, which must still show the tabs.
        c.recreate();
        idle();
        assertTrue(screen(c.get()) instanceof TabsFragment);
    }

    @Test
    public void homeButtonOpensTheNavigationListAndItsRowsOpenTheScreens() {
        MainActivity main = open(new Intent(app, MainActivity.class));
        ListView list = main.findViewById(R.id.drawer_list);
        // The drawer list starts gone, and the home (up) menu item makes it visible.
        assertEquals(View.GONE, list.getVisibility());
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Eight rows are expected, but shows covers only the first five; rows 5 to 7 (Login,
        // Online backup, Online restore) only have their titles checked.
        String[] titles = {"Upcoming events", "Add event", "All events", "Import / Export", "Settings", "Login", "Online backup", "Online restore"};
        Class<?>[] shows = {UpcomingEventsFragment.class, TabsFragment.class, TabsFragment.class, ImportExportFragment.class, SettingsFragment.class};
        assertEquals(titles.length, list.getAdapter().getCount());
        for (int p = 0; p < titles.length; p++) {
            View row = list.getAdapter().getView(p, null, list);
            assertEquals(titles[p], ((TextView) row.findViewById(R.id.menuTitle)).getText().toString());
            if (p >= shows.length) continue;
            // Made visible again before each click, since every row click is expected to hide the
            // list.
            list.setVisibility(View.VISIBLE);
            list.performItemClick(row, p, p);
            idle();
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(shows[p], screen(main).getClass());
            // Add event gives tab 0 and All events tab 1, which is p - 1 for p of 1 and 2.
            if (p == 1 || p == 2) assertEquals(p - 1, ((TabsFragment) screen(main)).tab);
        }
        // Row 6, Online backup, without a login must only toast; a null row view is enough to
        // trigger the item click.
        list.performItemClick(null, 6, 6);
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventMsgShowsTheCountDialogAlsoWhenTheScreenIsOpen() {
        // One stored event, so the first-run chooser is not requested and the count dialog is the
        // only thing shown, as checked below.
        new ReminderDbHelper(app).insertEvent("Birthday", "Ann", "5-March-1990", 5, 3, "false", 0, 0, "", "", "false", "");
        String msg = "Hi, There is 1 Birthday and 1 anniversary this month.";
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("eventMsg", msg)).setup();
        idle();
        // The latest dialog Robolectric tracked must be titled Count and carry the eventMsg extra
        // verbatim.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Count", shadowOf(dialog).getTitle().toString());
        assertEquals(msg, shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(c.get()).getNextStartedActivityForResult());
        dialog.dismiss();
        // Clears the tracked dialogs so the check after the new intent cannot pass on the first
        // dialog.
        ShadowAlertDialog.reset();
        // The notification's intent is CLEAR_TOP|SINGLE_TOP: an open main screen gets it as a new intent.
        c.newIntent(new Intent(app, MainActivity.class).putExtra("eventMsg", "Hi, There are 2 Birthdays and 0 anniversaries this month."));
        idle();
        assertEquals("Hi, There are 2 Birthdays and 0 anniversaries this month.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

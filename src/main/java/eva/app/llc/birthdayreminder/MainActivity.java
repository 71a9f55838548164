/*
 * Builds the app's main screen: an eight-row navigation list whose row positions openItem maps to
 * screens, sign-in or background jobs, and a container whose content showScreen swaps. onCreate
 * picks the first screen from the launching intent, offers the Pop_up chooser when no events are
 * stored, schedules the daily alarm and starts loading an interstitial that AdLoadCallback stores
 * in interstitialAd. Results come back through onActivityResult, keyed by POP_UP and LOGIN. A
 * successful login stores the account's email as userId in shared preferences, which openItem
 * later needs for online backup and restore, both run by BackgroundService.
 */
package eva.app.llc.birthdayreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.reminder.ui.AdLoadCallback;
import app.reminder.ui.DrawerItem;
import app.reminder.ui.DrawerListAdapter;
import app.reminder.ui.ImportExportFragment;
import app.reminder.ui.ReminderDbHelper;
import app.reminder.ui.SettingsFragment;
import app.reminder.ui.TabsFragment;
import app.reminder.ui.UpcomingEventsFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * The main screen: shows the screens in main_container (the upcoming events first) and a
 * navigation list that the action bar's home button opens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code for the Pop_up chooser; onActivityResult uses it, with LOGIN, to tell the two
     * kinds of result apart.
     */
    public static final int POP_UP = 20;
    /**
     * Request code for the sign-in screen that row 5 starts.
     */
    public static final int LOGIN = 21;

    /**
     * Null until AdLoadCallback hands over a loaded ad, and set back to null when a load fails;
     * openItem shows the ad only while it is set.
     */
    public InterstitialAd interstitialAd;
    /**
     * Hidden whenever a row is picked, and toggled by the action bar's home button.
     */
    public ListView drawerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The row order is the contract with openItem's switch, from position 0 (Upcoming events)
        // to position 7 (Online restore), so inserting or moving a row changes which screen or job
        // each tap starts.
        ArrayList<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem(R.drawable.tracking, "Upcoming events"));
        items.add(new DrawerItem(R.drawable.add, "Add event"));
        items.add(new DrawerItem(R.drawable.birthday_btn, "All events"));
        items.add(new DrawerItem(R.drawable.card_view, "Import / Export"));
        items.add(new DrawerItem(R.drawable.custome, "Settings"));
        items.add(new DrawerItem(R.drawable.icon2, "Login"));
        items.add(new DrawerItem(R.drawable.anniversary_btn, "Online backup"));
        items.add(new DrawerItem(R.drawable.card_vieww, "Online restore"));
        drawerList = findViewById(R.id.drawer_list);
        drawerList.setAdapter(new DrawerListAdapter(this, items));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is hidden before navigating, so it does not cover the new screen.
                drawerList.setVisibility(View.GONE);
                openItem(position);
            }
        });
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(android.R.drawable.ic_menu_sort_by_size);

        Intent intent = getIntent();
        // An AddNewItemFlag extra opens the tabs screen on the tab it names and skips the
        // empty-database check. Without it the upcoming events show, and the chooser is offered
        // only when the database holds no events.
        if (intent.hasExtra("AddNewItemFlag")) {
            showScreen(new TabsFragment(intent.getIntExtra("AddNewItemFlag", 0)));
        } else {
            showScreen(new UpcomingEventsFragment());
            if (new ReminderDbHelper(this).queryAllEvents().getCount() == 0) {
                // The chooser's answer returns in onActivityResult under POP_UP.
                startActivityForResult(new Intent(this, Pop_up.class), POP_UP);
            }
        }
        // Runs on both branches, so a launch carrying an eventMsg extra shows the count dialog
        // over whichever screen was chosen.
        showEventMsg(intent);

        // Scheduled on every creation of this activity, not only the first.
        new SchedularReciever().scheduleDailyAlarm(this);
        // When the load finishes, the callback writes the loaded ad into interstitialAd, or clears
        // the field on failure.
        InterstitialAd.load(this, "/0000000000/INTERSTITIAL_AD_UNIT_ID", new AdRequest(new AdRequest.Builder()), new AdLoadCallback(this));
    }

    /**
     * The month count that TheService posts, in a dialog titled "Count". Its intent is
     * CLEAR_TOP|SINGLE_TOP, so an open main screen gets it through onNewIntent.
     */
    public void showEventMsg(Intent intent) {
        String eventMsg = intent.getStringExtra("eventMsg");
        // Without an eventMsg extra nothing is shown; Ok only dismisses the dialog.
        if (eventMsg != null) {
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setMessage(eventMsg)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    })
                    .create();
            alert.setTitle("Count");
            alert.show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed straight in, so each posted count shows a fresh dialog without
        // the screen being recreated.
        showEventMsg(intent);
    }

    public void showScreen(Fragment screen) {
        // replace removes whatever screen the container held. No back stack entry is added, so
        // Back does not return to the earlier screen. The commit runs later on the main thread, so
        // the new fragment can only be found after the looper runs.
        getFragmentManager().beginTransaction().replace(R.id.main_container, screen).commit();
    }

    /**
     * The navigation list's rows in their order.
     */
    public void openItem(int position) {
        // Read on every tap, so a login that onActivityResult just stored is seen at once; null
        // means no one has logged in.
        String userId = getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE).getString("userId", null);
        switch (position) {
            case 0:
                showScreen(new UpcomingEventsFragment());
                break;
            case 1:
            case 2:
                // Position 1 opens tab 0 and position 2 opens tab 1; tab 0 is also what the
                // chooser's Add answer opens.
                showScreen(new TabsFragment(position - 1));
                break;
            case 3:
                showScreen(new ImportExportFragment());
                break;
            case 4:
                showScreen(new SettingsFragment());
                break;
            case 5:
                // The sign-in result arrives in onActivityResult under LOGIN.
                startActivityForResult(new GoogleSignInClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN).getSignInIntent(), LOGIN);
                break;
            default:
                // Positions 6 and 7, and any higher position, reach this branch; all of them need
                // a stored userId.
                if (userId == null) {
                    Toast.makeText(this, "Please login first", Toast.LENGTH_LONG).show();
                } else {
                    // Position 6 runs onlineBackup; every other position that reaches here runs
                    // onlineRestore.
                    startBackgroundAction(position == 6 ? "onlineBackup" : "onlineRestore", userId);
                }
        }
        // Shown after every row, including the Please login first case.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        }
    }

    public void startBackgroundAction(String action, String userId) {
        // The action string names the job and the userId extra names the account;
        // BackgroundService receives both.
        Intent intent = new Intent(this, BackgroundService.class);
        intent.setAction(action);
        intent.putExtra("userId", userId);
        startService(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data counts; popUpFlag values other than Import and Add leave
        // the current screen as it is.
        if (requestCode == POP_UP && resultCode == Activity.RESULT_OK && data != null) {
            if ("Import".equals(data.getStringExtra("popUpFlag"))) {
                showScreen(new ImportExportFragment());
            } else if ("Add".equals(data.getStringExtra("popUpFlag"))) {
                showScreen(new TabsFragment(0));
            }
        } else if (requestCode == LOGIN && data != null) {
            try {
                // A failed or cancelled sign-in makes getResult throw, and the catch below turns
                // that into the Login Canceled message. A LOGIN result without data is ignored
                // without any message.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult();
                // commit writes synchronously, so the next openItem call already finds userId.
                getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE).edit()
                        .putString("userId", account.email).commit();
                Toast.makeText(this, "Logged in successfully", Toast.LENGTH_LONG).show();
                // Starts the loginSyncUp job for the signed-in email right after it is stored.
                startBackgroundAction("loginSyncUp", account.email);
            } catch (RuntimeException e) {
                Toast.makeText(this, "Login Canceled.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Each tap of the home button flips the list between shown and hidden; every other
            // menu item goes to the default handling.
            drawerList.setVisibility(drawerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

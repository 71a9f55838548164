/*
 * Settings screen that copies each stored setting from the database into its switches, text and
 * radio buttons, and keeps the ringtone choice in two fields. onCreateView inflates the layout and
 * adds a banner ad; onViewCreated runs after it, finds the views, fills them and wires the
 * listeners. The battery switch reads a shared preference rather than the database. Saving goes
 * through SaveSettingsClickListener, which receives this fragment and its public fields.
 */
package app.reminder.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import eva.app.llc.birthdayreminder.R;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Shows and saves what Reminder_setting holds: automatic backup, old custom event deletion and its
 * days, cancel and mute all alarms, and the alarm tone. Also offers the battery optimisation settings.
 */
public class SettingsFragment extends Fragment {

    /**
     * Request code for the ringtone picker; onActivityResult ignores every other code.
     */
    public static final int PICK_RINGTONE = 5;

    public Switch syncSwitch;
    public Switch autoDeleteSwitch;
    public EditText noOfDaysText;
    public Switch cancelAllAlarmSwitch;
    public Switch muteAllAlarmSwitch;
    public RadioButton defaultRingtoneRadio;
    public RadioButton customRingtoneRadio;
    public TextView ringtoneText;
    public Switch batteryOptimizationSwitch;
    public Button batteryOptimizationButton;
    public Button saveButton;
    public LinearLayout adContainer;

    /**
     * These are working values the screen edits: onViewCreated replaces the defaults with stored
     * values, and a picked tone overwrites the ringtone pair.
     */
    public String noOfDays = "";
    public String ringtonePath = "Default";
    public String ringtoneName = "Default";
    /**
     * Set in onViewCreated, so it is null before that runs.
     */
    public ReminderDbHelper dbHelper;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Null until the interstitial loads and again after a failed load, so every use must check it
     * first.
     */
    public InterstitialAd interstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        adContainer = view.findViewById(R.id.ll_ad_container);
        AdView adView = new AdView(requireActivity());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdListener(new NoOpAdListener(this));
        adView.loadAd(new AdRequest(new AdRequest.Builder()));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        syncSwitch = view.findViewById(R.id.switchAutomaticBackup);
        autoDeleteSwitch = view.findViewById(R.id.switchDeleteOldEvents);
        noOfDaysText = view.findViewById(R.id.textNoOfDays);
        cancelAllAlarmSwitch = view.findViewById(R.id.switchCancelAllAlarm);
        muteAllAlarmSwitch = view.findViewById(R.id.switchMuteAllAlarm);
        defaultRingtoneRadio = view.findViewById(R.id.rdbtmDefaultTone);
        customRingtoneRadio = view.findViewById(R.id.rdbtmCustomTone);
        ringtoneText = view.findViewById(R.id.textRingtone);
        batteryOptimizationSwitch = view.findViewById(R.id.switchBatteryOptimization);
        batteryOptimizationButton = view.findViewById(R.id.btmBatteryOptimization);
        saveButton = view.findViewById(R.id.btmSaveSettings);

        // setting() reads through dbHelper, so dbHelper is created before the reads below.
        dbHelper = new ReminderDbHelper(requireActivity());
        prefs = requireActivity().getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);

        // A stored "Yes" in any letter case turns a switch on. Any other text leaves it off,
        // including "" when no row exists.
        syncSwitch.setChecked("Yes".equalsIgnoreCase(setting("AutomaticBackup")));
        autoDeleteSwitch.setChecked("Yes".equalsIgnoreCase(setting("DeleteOldCusEvents")));
        noOfDays = setting("NoOfDays");
        noOfDaysText.setText(noOfDays);
        cancelAllAlarmSwitch.setChecked("Yes".equalsIgnoreCase(setting("CancelAllAlarm")));
        muteAllAlarmSwitch.setChecked("Yes".equalsIgnoreCase(setting("MuteAllAlarm")));
        ringtonePath = setting("RingtonePath");
        ringtoneName = setting("RingtoneName");
        // A path of "Default" checks the default radio and shows a prompt. Any other path checks
        // the custom radio and shows the stored name, even "" when nothing is stored.
        if ("Default".equalsIgnoreCase(ringtonePath)) {
            defaultRingtoneRadio.setChecked(true);
            ringtoneText.setText("Choose one");
        } else {
            customRingtoneRadio.setChecked(true);
            ringtoneText.setText(ringtoneName);
        }
        // The value is inverted: the switch is on when the stored flag is false. A missing key
        // reads as true, so the switch starts off.
        batteryOptimizationSwitch.setChecked(!prefs.getBoolean("BatteryOptimization", true));

        // The custom radio and the tone text both open the alarm tone picker. The radio is checked
        // first, so it stays selected even if the picker is cancelled.
        View.OnClickListener chooseTone = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customRingtoneRadio.setChecked(true);
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
                startActivityForResult(intent, PICK_RINGTONE);
            }
        };
        customRingtoneRadio.setOnClickListener(chooseTone);
        ringtoneText.setOnClickListener(chooseTone);
        batteryOptimizationSwitch.setOnCheckedChangeListener(new BatteryOptimizationListener(this));
        batteryOptimizationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's two buttons get listeners built with this fragment; nothing else
                // happens until the user presses one.
                new AlertDialog.Builder(requireActivity())
                        .setTitle("Battery optimisation")
                        .setMessage("Turn battery optimisation off for this app, so that its alarms ring on time.")
                        .setPositiveButton("Open settings", new BatteryOptimizationClickListener(SettingsFragment.this))
                        .setNegativeButton("Cancel", new DialogCancelListener(SettingsFragment.this))
                        .show();
            }
        });
        saveButton.setOnClickListener(new SaveSettingsClickListener(this));

        // The load runs asynchronously, and its outcome arrives in one of the two callbacks below.
        InterstitialAd.load(requireActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest(new AdRequest.Builder()), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object ad) {
                interstitialAd = (InterstitialAd) ad;
                // The content callback is attached as soon as the ad arrives, before any code can
                // show the ad.
                interstitialAd.setFullScreenContentCallback(new NoOpAdCallback(SettingsFragment.this));
            }
        });
    }

    /**
     * The last stored value of a setting, or "" when it has none.
     */
    public String setting(String name) {
        // Each row holds its value in column 0. The loop keeps the last row the cursor returns, so
        // when one name has several rows the last one wins.
        Cursor cursor = dbHelper.querySetting(name);
        String value = "";
        while (cursor.moveToNext()) {
            value = cursor.getString(0);
        }
        // The cursor is closed before returning, also when no row matched.
        cursor.close();
        return value;
    }

    /**
     * The ringtone picker's answer: the picked tone becomes the alarm tone and its name shows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns a different result code, and data may be null, so all three
        // checks guard the reads below.
        if (requestCode == PICK_RINGTONE && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                Ringtone ringtone = RingtoneManager.getRingtone(requireActivity(), uri);
                ringtonePath = uri.toString();
                // Without a Ringtone object, the name falls back to the URI's last segment; for
                // example, a URI ending in /media/42 shows "42".
                ringtoneName = ringtone == null ? uri.getLastPathSegment() : ringtone.getTitle(requireActivity());
                // Only the fields and the label change here; this method stores nothing.
                ringtoneText.setText(ringtoneName);
            }
        }
    }
}

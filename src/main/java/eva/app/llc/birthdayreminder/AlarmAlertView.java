/*
 * Full-screen reminder shown for an occasion alarm: it reads the person's name, occasion, phone
 * number, message text and auto-SMS flag from the launching intent, then plays a looping tone
 * chosen from the app's settings table unless all alarms are muted. Wish opens a menu to call,
 * text or share on WhatsApp. Snooze opens a time picker and reschedules through
 * AlarmSchedularReciever. Cancel and the back key share a two-press exit. The shared player field
 * is stopped by every button, the back key and a 40-second timer, and stays null when muting skips
 * playback, hence the null checks before each stop.
 */
package eva.app.llc.birthdayreminder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.reminder.ui.DrawerItem;
import app.reminder.ui.DrawerListAdapter;
import app.reminder.ui.ReminderDbHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.TimerTask;
import androidx.appcompat.app.ActionBar;

/**
 * Shows an occasion alarm with options to call, message, share on WhatsApp or snooze.
 */
@SuppressLint("WrongConstant")
public class AlarmAlertView extends AppCompatActivity {
    /**
     * Number used by the call and SMS options; a null or empty value sends the call option to the
     * contacts app instead.
     */
    public String contactNo="";
    public String name="";
    public String occasion="";
    /**
     * A value equal to "Yes" in any case hides the SMS menu entry; any other value, including
     * null, keeps it.
     */
    public String sendSmsFlag="";
    public String smsData="";
    public MediaPlayer player;
    public int pickedHour;
    public int pickedMinute;
    /**
     * Static, so one count is shared by every instance of this screen; onBackPressed counts
     * presses toward the two-press exit.
     */
    public static int backPressCount=0;
    /**
     * Used only as a helper whose scheduleAlarm sets the snooze alarm.
     */
    public AlarmSchedularReciever alarmReceiver;
    public TextView alarmMessageView;
    public TextView muteMessageView;
    public Button cancelButton;
    public Button wishButton;
    public Button snoozeButton;
    /**
     * Menu labels, icons, entries and adapter are rebuilt on every Wish click.
     */
    public String[] menuLabels;
    public TypedArray iconArray;
    public ArrayList<DrawerItem> menuEntries;
    public DrawerListAdapter menuAdapter;
    /**
     * Current hour and minute, captured when the snooze picker is built and used as its initial
     * selection.
     */
    public int snoozeHour;
    public int snoozeMinute;
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // each alert starts its own "press again to exit" count
        backPressCount=0;
        setContentView(R.layout.activity_alarm_alert_view);
        this.getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.BarkCyan));
        getApplicationContext();
        alarmMessageView=findViewById(R.id.textAlarmMessage);
        muteMessageView = findViewById(R.id.textMuteMessage);
        cancelButton=findViewById(R.id.btmCancel);
        wishButton=findViewById(R.id.btmWish);
        snoozeButton=findViewById(R.id.btmSnooze);
        alarmReceiver=new AlarmSchedularReciever();
        Intent callingIntent=getIntent();
        // These extras use the same keys that AlarmSchedularReciever copies from the alarm
        // broadcast; a missing extra reads as null.
        name=callingIntent.getStringExtra("name");
        occasion=callingIntent.getStringExtra("occasion");
        contactNo=callingIntent.getStringExtra("contactNo");
        smsData=callingIntent.getStringExtra("smsData");
        sendSmsFlag=callingIntent.getStringExtra("sendSMSAutoFlag");
        // Example: name "Sam" and occasion "Birthday" give "Hi its Sam's Birthday today.Wish Sam a
        // sweet Birthday.".
        alarmMessageView.setText(new StringBuilder("Hi its ").append(name).append("'s ").append(occasion).append(" today.Wish ").append(name).append(" a sweet ").append(occasion).append(".").toString());
        // The action bar title becomes the name plus occasion, e.g. "Sam's Birthday".
        ActionBar supportActionBar = getSupportActionBar();
        ((WindowDecorActionBar) supportActionBar).platformBar.setTitle(new StringBuilder().append(name).append("'s ").append(occasion).toString());
        ReminderDbHelper db = new ReminderDbHelper(this);
        SQLiteDatabase database = db.getWritableDatabase();
        // Reads the stored ringtone setting. If several rows match, the loop keeps the last one,
        // and with no row appTone stays "Default", which selects the bundled tone.
        String query = "select SETTING_PARAM_VALUE from " + db.settingTableName + " where SETTING_PARAM_NAME='RingtonePath'";
        Cursor cursor = database.rawQuery(query,null);
        String appTone = "Default";
        while (cursor.moveToNext()) {
            appTone = cursor.getString(0);
        }
        cursor.close();
        ReminderDbHelper muteSettingsHelper = new ReminderDbHelper(this);
        // The mute setting is read the same way. Only a value equal to "Yes" ignoring case mutes;
        // a missing row leaves "No".
        Cursor muteCursor = muteSettingsHelper.querySetting("MuteAllAlarm");
        String isMute="No";
        while (muteCursor.moveToNext()) {
            isMute = muteCursor.getString(0);
        }
        muteCursor.close();
        boolean muteAllFlag=false;
        if("Yes".equalsIgnoreCase(isMute))
        {
            System.out.println("All Alarm Muted from setting");
            muteAllFlag=true;
        }
        // When muted, no player is created, so the visible notice replaces the tone and player
        // stays null.
        if(muteAllFlag)
        {
            System.out.println("Alarm is Muted from setting");
            muteMessageView.setVisibility(View.VISIBLE);
            muteMessageView.setText("Alarm is muted from Setting.");
        }
        else
        if("Default".equalsIgnoreCase(appTone))
        {
            // Bundled tone path. Playback starts only when the ring stream volume is above zero,
            // so a silent ringer leaves the player idle. Any exception thrown here sends control
            // to the system-tone fallback below.
            try {
                player = MediaPlayer.create(AlarmAlertView.this, R.raw.dafaulttone);
                AudioManager am=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if(am.getStreamVolume(AudioManager.STREAM_RING)!=0)
                {
                    player.setLooping(true);
                    player.start();
                }

            } catch (Exception e) {
                // Fallback: the system default alarm sound, or the default ringtone when no alarm
                // sound is set. Unlike a player from MediaPlayer.create, which comes back
                // prepared, this one must be prepared before start.
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                if(uri==null)
                {
                    uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                }
                try {
                    player = new MediaPlayer();
                    player.setDataSource(AlarmAlertView.this, uri);
                    AudioManager am=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if(am.getStreamVolume(AudioManager.STREAM_RING)!=0)
                    {
                        player.setAudioStreamType(AudioManager.STREAM_RING);
                        player.setLooping(true);
                        player.prepare();
                        player.start();
                    }
                } catch (Exception f) {
                    // If this fallback also fails, the alert stays silent but the rest of the
                    // screen still works.
                    f.printStackTrace();
                }
            }
        }
        else
        {
            // Custom tone: the stored setting is parsed as a URI string.
            Uri uri2 = Uri.parse(appTone);
            try {
                player = new MediaPlayer();
                player.setDataSource(AlarmAlertView.this,uri2 );
                AudioManager am=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if(am.getStreamVolume(AudioManager.STREAM_RING)!=0)
                {
                    player.setAudioStreamType(AudioManager.STREAM_RING);
                    player.setLooping(true);
                    player.prepare();
                    player.start();
                }
            }
            catch (Exception e) {
                // The custom tone failed, so this tries the bundled tone and then the system
                // default, in the same order as the Default path.
                try {
                    player = MediaPlayer.create(AlarmAlertView.this, R.raw.dafaulttone);
                    AudioManager am=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    if(am.getStreamVolume(AudioManager.STREAM_RING)!=0)
                    {
                        player.setLooping(true);
                        player.start();
                    }
                } catch (Exception f) {
                    Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
                    if(uri==null)
                    {
                        uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                    }
                    try {
                        player = new MediaPlayer();
                        player.setDataSource(AlarmAlertView.this, uri);
                        AudioManager am=(AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        if(am.getStreamVolume(AudioManager.STREAM_RING)!=0)
                        {
                            player.setAudioStreamType(AudioManager.STREAM_RING);
                            player.setLooping(true);
                            player.prepare();
                            player.start();
                        }
                    } catch (Exception g) {
                        g.printStackTrace();
                    }
                }
            }
        }

        // Wish stops the tone, then builds the menu from the popup_menu labels and
        // popup_icon_array icons. Entry 0 is call, 1 is SMS and 2 is WhatsApp, and the SMS entry
        // is left out when the auto-SMS flag is "Yes".
        wishButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                if(player!=null && player.isPlaying())
                { player.stop();}
                menuLabels = getResources().getStringArray(R.array.popup_menu);
                iconArray = getResources().obtainTypedArray(R.array.popup_icon_array);
                menuEntries = new ArrayList<>();
                // getResourceId returns -1 if that index holds no resource.
                DrawerItem item = new DrawerItem(iconArray.getResourceId(0, -1), menuLabels[0]);
                menuEntries.add(item);
                if(!("Yes".equalsIgnoreCase(sendSmsFlag)))
                {
                    DrawerItem item2 = new DrawerItem(iconArray.getResourceId(1, -1), menuLabels[1]);
                    menuEntries.add(item2);
                }
                DrawerItem item3 = new DrawerItem(iconArray.getResourceId(2, -1), menuLabels[2]);
                menuEntries.add(item3);
                // The TypedArray is recycled once all needed icon ids are read and must not be
                // used after this.
                iconArray.recycle();
                menuAdapter = new DrawerListAdapter(getApplicationContext(), menuEntries);
                final AlertDialog.Builder menuBuilder = new AlertDialog.Builder(AlarmAlertView.this);
                menuBuilder.setTitle("Select One")
                        .setAdapter(menuAdapter, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // `which` is the position in the shown list, not the label index.
                                // Example: with the flag "Yes" the list is [call, WhatsApp], so
                                // tapping WhatsApp gives 1. Case 1 then skips its SMS block and
                                // falls through to case 2, which shares on WhatsApp.
                                switch(which)
                                {
                                    case 0 : {
                                        String number = contactNo;
                                        // The empty test runs first, but "".equalsIgnoreCase(null)
                                        // is false, so a null number reaches the null test without
                                        // an exception.
                                        if(("".equalsIgnoreCase(number))||(number==null))
                                        {
                                            // Opens the contacts app by explicit component. If
                                            // that activity cannot be started, the generic
                                            // contacts list URI is viewed instead, and in both
                                            // cases the toast asks the user to pick someone.
                                            try{
                                                Intent intent = new Intent();
                                                intent.setComponent(new ComponentName("com.android.contacts","com.android.contacts.DialtactsContactsEntryActivity"));
                                                intent.setAction(Intent.ACTION_MAIN);
                                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                startActivity(intent);

                                            }
                                            catch (Exception e) {

                                                Intent intent = new Intent();
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse("content://contacts/people/"));
                                                startActivity(intent);
                                            }
                                            Toast.makeText(AlarmAlertView.this, "Contact not saved, "+
                                                            "Please select and call"
                                                    , Toast.LENGTH_LONG).show();
                                        }
                                        else
                                        {
                                            // Without CALL_PHONE the permission is requested with
                                            // code 13, and onRequestPermissionsResult places the
                                            // call once it is granted.
                                            if (contextutil.ContextHelper.checkSelfPermission(AlarmAlertView.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                                            {
                                                activityutil.ActivityHelper.requestPermissions(AlarmAlertView.this, new String[]{Manifest.permission.CALL_PHONE}, 13);
                                            }
                                            else
                                            {
                                                String mobileNumber = number;
                                                // ACTION_CALL dials straight away rather than
                                                // opening the dialer.
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                intent.setData(Uri.parse("tel:" + mobileNumber));
                                                startActivity(intent);
                                            }
                                        }
                                        break;
                                    }
                                    case 1://sms
                                    {
                                        if(!("Yes".equalsIgnoreCase(sendSmsFlag)))
                                        {
                                            String number =contactNo;
                                            // The sms: URI plus the "address" and "sms_body"
                                            // extras prefill the recipient and text. The intent is
                                            // pinned to the default SMS app when one is reported;
                                            // otherwise the system picks a handler.
                                            Uri smsUri =Uri.parse("sms:" + number);
                                            Intent smsIntent = new Intent();
                                            smsIntent.setData(smsUri);
                                            smsIntent.putExtra(Intent.EXTRA_TEXT, "extra text");
                                            smsIntent.putExtra("sms_body", smsData);
                                            smsIntent.putExtra("address", number);
                                            smsIntent.setAction(Intent.ACTION_SENDTO);
                                            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(AlarmAlertView.this);
                                            if (defaultSmsPackageName!= null)
                                            {
                                                smsIntent.setPackage(defaultSmsPackageName);
                                            }
                                            startActivity(smsIntent);
                                            // The break sits inside the if, so with the flag "Yes"
                                            // control falls through to case 2, as in the example
                                            // above.
                                            break;
                                        }
                                    }
                                    case 2://whatsapp
                                    {
                                        shareViaWhatsApp();
                                        break;
                                    }
                                    default:
                                    {
                                        break;
                                    }
                                }
                            }
                        });
                AlertDialog menu = menuBuilder.create();
                // The dialog is sized on show, once its window exists. The width is 75% of the
                // display width (e.g. 1080 px gives 810 px), and the height wraps the content.
                menu.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Window window = ((AlertDialog) dialog).getWindow();
                        window.setBackgroundDrawableResource(R.color.popupbcg);
                        WindowManager wm = getWindowManager();
                        Display display = wm.getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        int width = size.x;
                        window.setLayout((int) (width * .75), WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                });
                menu.show();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reuses the back key's two-press logic, so one tap only stops the tone and
                // shows the hint.
                onBackPressed();

            }
        });
        // Stops the tone after 40000 ms (40 s) whatever the user does. The task runs on the
        // Timer's own thread and skips a null or already stopped player.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (player != null && player.isPlaying())
                {player.stop();}
            }
        },40000);
        // Snooze stops the tone and opens dialog id 2, which onCreateDialog builds.
        snoozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player!=null && player.isPlaying())
                { player.stop();}
                showDialog(2);
            }
        });
    }

    /**
     * The chosen time goes to scheduleAlarm with request code 200 and the same extras this alert
     * received, and then the alert closes. Because the code is fixed, a new snooze replaces an
     * earlier pending one. The time applies to today's date, e.g. picking 19:05 at 18:30 fires at
     * 19:05:00 today.
     */
    public TimePickerDialog.OnTimeSetListener snoozeListener = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int chosenHour, int chosenMinute) {

            pickedHour = chosenHour;
            pickedMinute = chosenMinute;
            alarmReceiver.scheduleAlarm(AlarmAlertView.this, name, occasion, contactNo, smsData, chosenHour, chosenMinute, 200, sendSmsFlag);
            finish();
        }
    };

    @Override
    public void onBackPressed()
    {
        // Every press stops the tone. The first press shows a hint and the second finishes the
        // screen; presses after that do nothing more.
        if(player!=null && player.isPlaying())
        { player.stop();}
        backPressCount++;
        if(backPressCount==1) {
            Toast.makeText(this, "Press again to exit.", Toast.LENGTH_LONG).show();
        }
        else if(backPressCount==2)
        {
            finish();
        }
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 2 is built: a picker starting at the current time with a 12-hour display (last
        // argument false). Other ids return null.
        switch (id) {
            case 2:
                final Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(new GregorianCalendar().getTimeInMillis());
                snoozeHour=calendar.get(Calendar.HOUR_OF_DAY);
                snoozeMinute=calendar.get(Calendar.MINUTE);
                final TimePickerDialog timePicker = new TimePickerDialog(this, snoozeListener, snoozeHour, snoozeMinute, false);
                timePicker.setTitle("Snooze To");
                return timePicker;
            default:
        }
        return null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 13, from the call option, is handled. On a grant it calls contactNo and closes
        // the alert; on denial or empty results it shows a toast and stays open.
        switch (requestCode)
        {
            case 13:
            {
                if (grantResults.length>0
                        && grantResults[0]== PackageManager.PERMISSION_GRANTED)
                {
                    String mobileNumber = contactNo;
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:"+mobileNumber));
                    startActivity(intent);
                    finish();
                }
                else
                {
                    Toast.makeText(AlarmAlertView.this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends plain text only to WhatsApp. A null or empty message becomes ".", so the text extra is
     * never empty.
     */
    public void shareViaWhatsApp()
    {
        PackageManager pm=getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            String text = "";
            if(smsData!=null && (!"".equalsIgnoreCase(smsData)))
            {
                 text= smsData;
            }
            else
            {
                text=".";
            }
            waIntent.putExtra(Intent.EXTRA_TEXT, text);
            // getPackageInfo serves only as a presence probe. It throws NameNotFoundException when
            // the package is absent, which shows the toast instead of starting the share.
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            waIntent.setPackage("com.whatsapp");
            startActivity(waIntent);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(AlarmAlertView.this, "WhatsApp not Installed",Toast.LENGTH_SHORT).show();
        }
    }
}

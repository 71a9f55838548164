/*
 * Handles the Add button of the event form: it reads the public fields of the held
 * AddEventFragment, validates them in a fixed order and saves the event through the fragment's
 * dbHelper. After a successful insert it posts a notification at once when the event falls today,
 * and schedules an alarm set for later today. It passes Birthday and Anniversary events of a
 * signed-in user to BackgroundService when the network is up, then returns to MainActivity. A
 * failed check or insert shows one toast and then the fragment's interstitial ad, if one has
 * loaded.
 */
package app.reminder.ui;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.AlarmSchedularReciever;
import eva.app.llc.birthdayreminder.BackgroundService;
import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.MoreInfoNotification;
import eva.app.llc.birthdayreminder.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AddEventClickListener implements View.OnClickListener {
    public final AddEventFragment fragment;
    public final View view;

    public AddEventClickListener(final AddEventFragment addEventFragment, final View view) {
        this.fragment = addEventFragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {

        AddEventFragment eventFragment = fragment;

        // The checked button is found in the form's root view and stored in the fragment's
        // selectedRadio field, which the next line reads back.
        eventFragment.selectedRadio = view.findViewById(fragment.eventTypeGroup.getCheckedRadioButtonId());
        //get the selected radio button
        String type = fragment.selectedRadio.getText().toString();
        // The Custom choice takes its type text from the free-text field, so a blank field there
        // is what the first check below rejects.
        if ("Custom".equalsIgnoreCase(type)) {
            type = fragment.otherEventField.getText().toString();
        }

        //get value from name text field
        String name = fragment.nameField.getText().toString();
        //get value from date text field
        String date = fragment.birthDateField.getText().toString();
        //get value from contact no text field
        String contactNo = fragment.contactNoField.getText().toString();
        //get value from sms data text field
        String smsData = fragment.smsDataField.getText().toString();

        // day and month stay 0 unless the insert step parses the event date.
        boolean isValidated = true;
        int day = 0;
        int month = 0;

        // Checks run as type, name, date, alarm, SMS, and isValidated guards each later one, so
        // only the first failure shows a toast and nothing is saved.
        if ("".equalsIgnoreCase(type) || type == null) {
            Toast.makeText(AddEventFragment.appContext, "Custom event cannot be blank", Toast.LENGTH_SHORT).show();
        } else if (!name.equalsIgnoreCase("")) {
            if (!date.equalsIgnoreCase("")) {
                String alarmCheckedFlag = "";
                String alarmDate = "";
                int alarmDay = 0;
                int alarmMonth = 0;
                String alarmTime = "";
                if (fragment.alarmCheckBox.isChecked()) {
                    alarmCheckedFlag = "Yes";
                    //get value from alarm date text field
                    alarmDate = fragment.alarmDateField.getText().toString();
                    if (!"".equalsIgnoreCase(alarmDate) && alarmDate != null) {
                        // The alarm text is "day-monthName" as the fragment's date listeners write
                        // it, so index 0 is the day and index 1 the month name.
                        String[] alarmDateArray = alarmDate.split("-");
                        alarmDay = Integer.parseInt(alarmDateArray[0]);
                        alarmMonth = fragment.dateHelper.monthNumber(alarmDateArray[1]);
                    } else {
                        Toast.makeText(AddEventFragment.appContext, "Alarm Date cannot be blank", Toast.LENGTH_SHORT).show();
                        isValidated = false;
                    }

                    //get value from hidden alarm time text field
                    alarmTime = fragment.alarmHiddenTimeField.getText().toString();
                    // Guarded by isValidated so a blank alarm date does not also raise the time
                    // toast.
                    if (isValidated && ("".equalsIgnoreCase(alarmTime) || alarmTime == null)) {
                        Toast.makeText(AddEventFragment.appContext, "Alarm Time cannot be blank", Toast.LENGTH_SHORT).show();
                        isValidated = false;
                    }
                } else {
                    alarmCheckedFlag = "No";
                }
                boolean isSmsChecked = fragment.smsCheckBox.isChecked();
                String smsChecked = "";
                // When the alarm part already failed, the SMS fields go unchecked and smsChecked
                // becomes "No", but nothing is saved then anyway.
                if (isValidated && isSmsChecked) {
                    smsChecked = "Yes";
                    if (contactNo.equalsIgnoreCase("")) {
                        isValidated = false;
                        Toast.makeText(AddEventFragment.appContext, "Contact no cannot be blank", Toast.LENGTH_SHORT).show();
                    }
                    if (isValidated && smsData.equalsIgnoreCase("")) {
                        isValidated = false;
                        Toast.makeText(AddEventFragment.appContext, "SMS data cannot be blank", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    smsChecked = "No";
                }
                if (isValidated) {
                    // The date is "day-monthName" or, with the year box unchecked,
                    // "day-monthName-year"; both split with day and month name first, and the full
                    // text is still stored as date.
                    String[] dateArray = date.split("-");
                    day = Integer.parseInt(dateArray[0]);
                    month = fragment.dateHelper.monthNumber(dateArray[1]);
                    // An unchecked alarm is stored with flag "No", day and month 0 and an empty
                    // time; the server request below sends the same values.
                    Boolean inserted = fragment.dbHelper.insertEvent(type, name, date, day, month, alarmCheckedFlag,
                            alarmDay, alarmMonth, alarmTime, contactNo, smsChecked, smsData);
                    if (inserted) {

                        Toast.makeText(AddEventFragment.appContext, "Event Added", Toast.LENGTH_SHORT).show();
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(new GregorianCalendar().getTimeInMillis());
                        // Calendar.MONTH counts January as 0, hence the + 1; only day and month
                        // are compared, so a matching event notifies at once whatever year was
                        // entered.
                        if ((day == c.get(Calendar.DAY_OF_MONTH)) && (month == c.get(Calendar.MONTH) + 1)) {
                            // the event is today: show a notification right away
                            int notificationId = new Random().nextInt() + 210;
                            Intent notificationIntent = new Intent(fragment.requireActivity(), MoreInfoNotification.class);
                            notificationIntent.putExtra("name", name);
                            notificationIntent.putExtra("occasion", type);
                            notificationIntent.putExtra("smsStatus", "No");
                            notificationIntent.putExtra("contactNo", contactNo);
                            notificationIntent.putExtra("smsData", smsData);
                            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            // The stack places MoreInfoNotification's declared parent activities
                            // beneath it, so Back from that screen leads into the app.
                            TaskStackBuilder stackBuilder = TaskStackBuilder.create(fragment.requireActivity());
                            stackBuilder.addParentStack(MoreInfoNotification.class);
                            stackBuilder.addNextIntent(notificationIntent);
                            PendingIntent pendingIntent = stackBuilder.getPendingIntent(notificationId,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            // Channels exist only from API 26; creating one whose id already
                            // exists adds no second channel, so repeating this on each add is
                            // harmless.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                String channelName = fragment.getString(R.string.channel_name);
                                String channelDescription = fragment.getString(R.string.channel_description);
                                NotificationChannel channel = new NotificationChannel(fragment.getString(R.string.channel_id),
                                        channelName, NotificationManager.IMPORTANCE_DEFAULT);
                                channel.setDescription(channelDescription);
                                fragment.requireActivity().getSystemService(NotificationManager.class)
                                        .createNotificationChannel(channel);
                            }
                            // The builder uses the same channel id string, which must match the
                            // created channel for the notification to show on API 26 and later.
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(fragment.requireActivity(), fragment.getString(R.string.channel_id));
                            notificationBuilder.setContentTitle(name + "'s " + type);
                            notificationBuilder.setContentText("Hello! Its " + name + "'s " + type + " today.");
                            // Priority 1 is NotificationCompat.PRIORITY_HIGH, used by Android
                            // versions before channels.
                            notificationBuilder.setPriority(1);
                            notificationBuilder.setAutoCancel(true);
                            notificationBuilder.mContentIntent = pendingIntent;
                            notificationBuilder.mNotification.icon = R.drawable.icon2;
                            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(fragment.getResources(), R.mipmap.ic_launcher));
                            notificationBuilder.mColor = fragment.getResources().getColor(R.color.IconColor);
                            new NotificationManagerCompat(fragment.requireActivity()).notify(notificationId, notificationBuilder.build());
                        }
                        // With the alarm box unchecked, alarmDay and alarmMonth are 0 and no day
                        // of month is 0, so this runs only for a checked alarm dated today.
                        if ((alarmDay == c.get(Calendar.DAY_OF_MONTH)) && (alarmMonth == c.get(Calendar.MONTH) + 1)) {
                            // the alarm is today: schedule it unless its time has already passed
                            Calendar alarmCal = Calendar.getInstance();
                            alarmCal.setTimeInMillis(new GregorianCalendar().getTimeInMillis());
                            // alarmTime is the unpadded 24-hour "hour:minute" text from the hidden
                            // field, such as "7:5" for 07:05.
                            String[] timeArray = alarmTime.split(":");
                            int hour = Integer.parseInt(timeArray[0]);
                            int minute = Integer.parseInt(timeArray[1]);
                            alarmCal.set(Calendar.HOUR_OF_DAY, hour);
                            alarmCal.set(Calendar.MINUTE, minute);
                            alarmCal.set(Calendar.SECOND, 0);
                            // Schedules only when the alarm moment is now or later: at 14:30:20
                            // with an alarm of 14:30, the alarm calendar holds 14:30:00 plus the
                            // current milliseconds, the difference is about 20 seconds and nothing
                            // is scheduled. Alarms for other days are not scheduled here.
                            if (new GregorianCalendar().getTimeInMillis() - alarmCal.getTimeInMillis() <= 0L) {
                                new AlarmSchedularReciever().scheduleAlarm(fragment.requireActivity(), name, type, contactNo, smsData,
                                        hour, minute, new Random().nextInt() + 220, "No");
                            }
                        }
                        String uid = fragment.prefs.getString("userId", null);
                        boolean isUserNonAnonymous = uid == null ? false : true;
                        // The single | and & evaluate both sides every time but give the same
                        // result as || and &&: only Birthday or Anniversary events with a stored
                        // userId go further.
                        if (("Birthday".equalsIgnoreCase(type) | "Anniversary".equalsIgnoreCase(type))
                                & isUserNonAnonymous) {
                            // Without a network the server copy is skipped; nothing here retries
                            // it.
                            if (AppUtils.isNetworkAvailable(fragment.requireActivity())) {
                                Intent msgIntent = new Intent(fragment.requireActivity(), BackgroundService.class);
                                msgIntent.setAction("addToServer");
                                msgIntent.putExtra("userId", uid);
                                msgIntent.putExtra("eventText", type);
                                msgIntent.putExtra("name", name);
                                msgIntent.putExtra("date", date);
                                msgIntent.putExtra("birth_day", day);
                                msgIntent.putExtra("birth_month", month);
                                msgIntent.putExtra("alarmFlag", alarmCheckedFlag);
                                msgIntent.putExtra("alarm_day", alarmDay);
                                msgIntent.putExtra("alarm_month", alarmMonth);
                                msgIntent.putExtra("alarm_time", alarmTime);
                                msgIntent.putExtra("contactNo", contactNo);
                                msgIntent.putExtra("SMSFlag", smsChecked);
                                msgIntent.putExtra("SMSData", smsData);

                                fragment.requireActivity().startService(msgIntent);
                            }
                        }
                        // A successful add goes back to MainActivity, clearing the activities
                        // above it, with AddNewItemFlag 0.
                        Intent intent = new Intent(AddEventFragment.appContext, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("AddNewItemFlag", 0);
                        fragment.startActivity(intent);
                        // This return means the interstitial below appears only after a failed
                        // check or a failed insert.
                        return;
                    } else {
                        Toast.makeText(AddEventFragment.appContext, "Event not added", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {
                Toast.makeText(AddEventFragment.appContext, "Birth date cannot be blank", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(AddEventFragment.appContext, "Name cannot be blank", Toast.LENGTH_SHORT).show();
        }
        // The fragment's load callback fills interstitialAd asynchronously and resets it to null
        // on failure, so it can be null here.
        if (fragment.interstitialAd != null) {
            InterstitialAd ad = fragment.interstitialAd;
            ad.show(fragment.requireActivity());

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}

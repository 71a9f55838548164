/*
 * Runs queued background jobs chosen by the intent's action string: copying birthday and
 * anniversary dates from the device contacts into the local event database, writing every event to
 * a comma-separated file on external storage and reading such a file back, and sending events to
 * or fetching them from a server. onHandleIntent runs on the IntentService worker thread and
 * checks the action against each job name in turn. Toasts and network calls are posted through
 * handler, which onCreate binds to the main looper before any intent is handled. Import results
 * reach the posted runnables through the public resultMessage field. Events keep one twelve-value
 * order everywhere: occasion, name, date text, day, month, alarm flag, alarm day, alarm month,
 * alarm time, contact number, SMS flag and SMS data, as cursor columns, file fields, insertEvent
 * arguments and JSON keys.
 */
package eva.app.llc.birthdayreminder;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import app.reminder.ui.AppUtils;
import app.reminder.ui.ReminderDbHelper;
import app.reminder.ui.DeleteEventPostTask;
import app.reminder.ui.ServiceCallRunnable;
import app.reminder.ui.ShowMessageRunnable;
import app.reminder.ui.ExportFinishedToast;
import app.reminder.ui.RestoreRunnable;
import app.reminder.ui.EventsSyncRunnable;
import app.reminder.ui.UpdateEventRunnable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class BackgroundService extends IntentService {

    /**
     * Set by the import jobs just before a runnable that shows it is posted. The runnable reads
     * the field when it runs on the main thread, not when it is posted, so it shows whatever value
     * the field holds at that time.
     */
    public String resultMessage = "";
    /**
     * Null until onCreate runs; every post in this class depends on onCreate having run first.
     */
    public Handler handler;
    /**
     * Reassigned on every export; closing csvWriter also closes this writer, because a
     * BufferedWriter closes the writer it wraps.
     */
    public FileWriter fileWriter;
    public BufferedWriter csvWriter;

    /**
     * The name given to IntentService is used for its worker thread.
     */
    public BackgroundService() {
        super("BackgroundService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        // A missing action gives null, and equalsIgnoreCase(null) is false, so no job runs. The
        // action names are distinct, so at most one of the blocks below matches.
        String type = intent.getAction();

        //here calling the task like import from contact
        if ("importFromContacts".equalsIgnoreCase(type)) {
            // Both extras are copied unchanged onto every event imported in this run; they are
            // null when the sender omits them.
            String alarmFlag = intent.getStringExtra("AlarmStatus");
            String alarmTime = intent.getStringExtra("AlarmTime");

            ReminderDbHelper reminderDbHelper = new ReminderDbHelper(BackgroundService.this);
            Cursor dataCursor = reminderDbHelper.queryAllEvents();
            // True when the database already holds events. Only then is each contact date checked
            // for a duplicate; on an empty database the check is skipped.
            boolean eventsFlag = false;

            if(dataCursor.getCount()> 0){
                eventsFlag=true;
            }
            dataCursor.close();


            // No projection is given, so every contact column is returned, including the display
            // name and HAS_PHONE_NUMBER read below.
            Cursor cur = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, null);
            Log.println(Log.ASSERT, "cur", cur + "--");
            System.out.println("Inside Onclick");

            Integer eventImportedCount = 0;

            // With no contacts, no result message is posted at all; only the cursor is closed.
            if (cur.getCount() > 0) {
                System.out.println("cur.getCount() : " + cur.getCount());
                while (cur.moveToNext()) {

                    String id = cur.getString(cur
                            .getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur
                            .getString(cur
                                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    ContentResolver cr = getContentResolver();

                    // Selects this contact's data rows that are of the event MIME type and have
                    // the birthday event type. The id is placed into the SQL text as a bare
                    // number.
                    String bWhere = "contact_id = " + id
                            + " AND " + ContactsContract.Data.MIMETYPE
                            + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            + "' AND " + ContactsContract.CommonDataKinds.Event.TYPE
                            + " = " + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY;

                    // Only START_DATE is requested, so column 0 of each row is the stored date
                    // text.
                    Cursor bdc = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Event.START_DATE},
                            bWhere, null, ContactsContract.Contacts.DISPLAY_NAME);


                    String birthDate = "";
                    if (bdc.getCount() > 0) {

                        System.out.println("bdc.getCount() : " + bdc.getCount());

                        while (bdc.moveToNext()) {

                            birthDate = bdc.getString(0);

                            // The date is split on '-'. Example: "1990-05-17" gives 3 parts.
                            // "--05-17" gives 4 parts, because split keeps leading empty strings:
                            // "", "", "05", "17". "05-17" gives 2 parts.
                            String[] split = birthDate.split("-");
                            int dateLength = split.length;


                            Log.i("birth date", "Birth date while importing from contact : " + birthDate + " | Length : " + dateLength);

                            String finalDate = "";
                            int finalDay = 0;
                            int finalMonth = 0;

                            // Three parts are read as year, month and day. For "1990-05-17" this
                            // gives day 17, month 5, and finalDate built as 17, a dash,
                            // getMonthFromMonthIndex(5), a dash and 1990.
                            if (3 == dateLength) {// year-month-day
                                try {
                                    finalDay = Integer.parseInt(split[dateLength - 1].trim());
                                    finalMonth = Integer.parseInt(split[dateLength - 2]);
                                    finalDate = finalDay + "-" + AppUtils.getMonthFromMonthIndex(finalMonth) + "-" + Integer.parseInt(split[dateLength - 3]);
                                } catch (Exception e) {
                                }

                            } else if (4 == dateLength || 2 == dateLength) { // no year: last two parts are month and day
                                try {
                                    finalDay = Integer.parseInt(split[dateLength - 1].trim());
                                    finalMonth = Integer.parseInt(split[dateLength - 2]);
                                    finalDate = finalDay + "-" + AppUtils.getMonthFromMonthIndex(finalMonth);
                                } catch (Exception e) {
                                }
                            }
                            String cNumber = "";

                            // HAS_PHONE_NUMBER comes from the outer contact cursor, and "1" means
                            // the contact has a number. The phone lookup is repeated for every
                            // date row of the contact.
                            String hasPhone = cur.getString(
                                    cur.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ) );

                            if (hasPhone.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                                // Only the first phone row is used. Its data1 column holds the
                                // number, and all spaces are removed before it is stored.
                                phones.moveToFirst();
                                cNumber = phones.getString(phones.getColumnIndex("data1")).replaceAll(" ", "");
                                phones.close();
                            }

                            System.out.println("Birthday date : " + birthDate + " Name : " + name + " Occasion :  Birthday" + " cNumber : " + cNumber + " Alarm flag : " + alarmFlag + " alarm time : " + alarmTime);

                            //here insert query to insert data into database for birthday
                            if (eventsFlag) {

                                // The match uses occasion, name, day and month only, so the same
                                // birthday with a different year or date text counts as a
                                // duplicate.
                                int countDup = reminderDbHelper.countEventsByNameDate("Birthday", name, finalDay, finalMonth);
                                System.out.println("Birthday Count of Duplicate : " + countDup);
                                // A zero day or month means the date could not be parsed, so the
                                // row is skipped and not counted.
                                if (countDup == 0 && !(finalDay == 0 || finalMonth == 0)) {
                                    // The SMS flag is always "No" and the SMS data is empty; the
                                    // alarm day and month are set to the event's own day and
                                    // month.
                                    reminderDbHelper.insertEvent("Birthday", name, finalDate, finalDay, finalMonth, alarmFlag, finalDay, finalMonth, alarmTime, cNumber, "No","");
                                    eventImportedCount = eventImportedCount + 1;
                                }
                            } else if (!(finalDay == 0 || finalMonth == 0)) {
                                System.out.println("Birthday No event added : " + eventsFlag);
                                //here insert query to insert data into database for birthday
                                reminderDbHelper.insertEvent("Birthday", name, finalDate, finalDay, finalMonth, alarmFlag, finalDay, finalMonth, alarmTime, cNumber, "No","");
                                eventImportedCount = eventImportedCount + 1;
                            }
                        }
                    }

                    bdc.close();

                    // The same selection as for birthdays, with the anniversary event type; dates
                    // are parsed, checked and inserted in the same way under the "Anniversary"
                    // occasion.
                    String aWhere = "contact_id = " + id
                            + " AND " + ContactsContract.Data.MIMETYPE
                            + " = '" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
                            + "' AND " + ContactsContract.CommonDataKinds.Event.TYPE
                            + " = " + ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY;

                    Cursor anc = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Event.START_DATE},
                            aWhere, null, ContactsContract.Contacts.DISPLAY_NAME);


                    String annDate = "";
                    if (anc.getCount() > 0) {

                        System.out.println("anc.getCount() : " + anc.getCount());

                        while (anc.moveToNext()) {

                            annDate = anc.getString(0);

                            String[] split = annDate.split("-");
                            int dateLength = split.length;

                            String finalDate = "";
                            int finalDay = 0;
                            int finalMonth = 0;

                            if (3 == dateLength) {// year-month-day
                                try {
                                    finalDay = Integer.parseInt(split[dateLength - 1].trim());
                                    finalMonth = Integer.parseInt(split[dateLength - 2]);
                                    finalDate = finalDay + "-" + AppUtils.getMonthFromMonthIndex(finalMonth) + "-" + Integer.parseInt(split[dateLength - 3]);
                                } catch (Exception e) {
                                }

                            } else if (4 == dateLength || 2 == dateLength) { // no year: last two parts are month and day
                                try {
                                    finalDay = Integer.parseInt(split[dateLength - 1].trim());
                                    finalMonth = Integer.parseInt(split[dateLength - 2]);
                                    finalDate = finalDay + "-" + AppUtils.getMonthFromMonthIndex(finalMonth);
                                } catch (Exception e) {
                                }
                            }

                            String cNumber = "";

                            String hasPhone = cur.getString(
                                    cur.getColumnIndex( ContactsContract.Contacts.HAS_PHONE_NUMBER ) );

                            // The phone number is looked up again here, separately from the
                            // birthday rows of the same contact.
                            if (hasPhone.equalsIgnoreCase("1")) {
                                Cursor phones = getContentResolver().query(
                                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                                phones.moveToFirst();
                                cNumber = phones.getString(phones.getColumnIndex("data1")).replaceAll(" ", "");
                                phones.close();

                            }

                            System.out.println("Anniversary date : " + annDate + " Name : " + name + " Occasion :  Anniversary" + " cNumber : " + cNumber + " Alarm flag : " + alarmFlag + " alarm time : " + alarmTime);

                            //here insert query to insert data into database for Anniversary
                            if (eventsFlag) {

                                // Anniversaries are matched against existing "Anniversary" events
                                // only, so a birthday on the same day for the same name does not
                                // block the insert.
                                int countDup = reminderDbHelper.countEventsByNameDate("Anniversary", name, finalDay, finalMonth);
                                System.out.println("Birthday Count of Duplicate : " + countDup);
                                if (countDup == 0 && !(finalDay == 0 || finalMonth == 0)) {
                                    reminderDbHelper.insertEvent("Anniversary", name, finalDate, finalDay, finalMonth, alarmFlag, finalDay, finalMonth, alarmTime, cNumber, "No","");
                                    eventImportedCount = eventImportedCount + 1;
                                }
                            } else if (!(finalDay == 0 || finalMonth == 0)) {
                                System.out.println("Birthday No event added : " + eventsFlag);
                                //here insert query to insert data into database for Anniversary
                                reminderDbHelper.insertEvent("Anniversary", name, finalDate, finalDay, finalMonth, alarmFlag, finalDay, finalMonth, alarmTime, cNumber, "No","");
                                eventImportedCount = eventImportedCount + 1;
                            }

                        }
                    }

                    anc.close();
                }

                System.out.println("After Importing ...");

                // Zero and one use the singular form: 0 gives "0 Event Imported", 1 gives "1 Event
                // Imported" and 3 gives "3 Events Imported".
                this.resultMessage = eventImportedCount < 2 ? eventImportedCount + " Event Imported" : eventImportedCount + " Events Imported";
                // The message is set before the post, so the runnable finds it when it runs on the
                // main thread.
                this.handler.post(new ShowMessageRunnable(this));
            }
            cur.close();
        }

        //here calling the method when user select export to sd card
        if ("exportToSDCard".equalsIgnoreCase(type)) {

            // Only the value "Manual" makes a toast appear after the file is written; any other
            // value exports without one.
            String exportMethod = intent.getStringExtra("method");
            ReminderDbHelper reminderDbHelper = new ReminderDbHelper(BackgroundService.this);
            Cursor dataCursor = reminderDbHelper.queryAllEvents();

            // The folder is created when missing, and the file path below is built from the same
            // storage root.
            File file = new File(Environment.getExternalStorageDirectory(), "BirthdayReminder");
            if (!file.exists()) {
                file.mkdirs();
            }

            String csvFile = Environment.getExternalStorageDirectory().getPath() + "/BirthdayReminder/BR.txt";

            System.out.println("path : " + csvFile);

            try {

                // The false flag truncates the file, so each export replaces the previous contents
                // instead of adding to them.
                fileWriter = new FileWriter(new File(csvFile).getAbsoluteFile(), false);
                csvWriter = new BufferedWriter(fileWriter);


                // Each event becomes one line of twelve values separated by commas, with no
                // quoting. A null column is written as the text "null", because Writer.append
                // writes that for a null argument. Empty SMS data leaves the line ending in a
                // comma, which importFromFile reads back as an 11-field line.
                while (dataCursor.moveToNext()) {
                    csvWriter.append(dataCursor.getString(0)).append(",");
                    csvWriter.append(dataCursor.getString(1)).append(",");
                    csvWriter.append(dataCursor.getString(2)).append(",");
                    csvWriter.append(dataCursor.getString(3)).append(",");
                    csvWriter.append(dataCursor.getString(4)).append(",");
                    csvWriter.append(dataCursor.getString(5)).append(",");
                    csvWriter.append(dataCursor.getString(6)).append(",");
                    csvWriter.append(dataCursor.getString(7)).append(",");
                    csvWriter.append(dataCursor.getString(8)).append(",");
                    csvWriter.append(dataCursor.getString(9)).append(",");
                    csvWriter.append(dataCursor.getString(10)).append(",");
                    csvWriter.append(dataCursor.getString(11)).toString();
                    csvWriter.append("\n");


                }

                // Closing flushes the buffered text to the file. The toast below is posted only
                // once the writer has closed without an IOException.
                csvWriter.close();

                if ("Manual".equalsIgnoreCase(exportMethod)) {
                    this.handler.post(new ExportFinishedToast(this));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cursor is closed whether or not writing failed.
            dataCursor.close();


            boolean internetFlag = false;
            SharedPreferences sharedPreferences = getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);

            // The server backup after an export runs only when a userId has been saved in the
            // preferences file.
            String userId = sharedPreferences.getString("userId", null);

            if (userId != null) {

                // A network being available is not enough on its own: a request to a fixed web
                // address with a 5-second connect timeout must also return HTTP 200 before
                // internetFlag is set.
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    // confirm the network actually reaches the internet
                    HttpURLConnection urlc = null;
                    try {
                        urlc = (HttpURLConnection) (new URL("https://google.com").openConnection());
                        urlc.setConnectTimeout(5000);
                        urlc.connect();
                        if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            internetFlag = true;
                        }
                        urlc.disconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (urlc != null) {
                            urlc.disconnect();
                        }
                    } catch (RuntimeException | Error e) {
                        if (urlc != null) {
                            urlc.disconnect();
                        }
                        throw e;
                    }
                }

                if (internetFlag) {
                    // An empty export method means the upload gives no toast on success; server
                    // errors and failures still show one.
                    backupToServer(userId,"");
                }
            }
        }

        //here calling the method when user select import from sd card
        if ("importFromSdCard".equalsIgnoreCase(type)) {

            String filePath = intent.getStringExtra("path");
            // The path comes straight from the intent. An unreadable file or one in the wrong
            // format is reported through a toast and not thrown.
            importFromFile(filePath);
        }

        if ("onlineBackup".equalsIgnoreCase(type)) {
            String userId = intent.getStringExtra("userId");
            // "Manual" makes uploadBackup show a toast when the server reports success.
            backupToServer(userId,"Manual");

        }

        if ("onlineRestore".equalsIgnoreCase(type)) {
            String userId = intent.getStringExtra("userId");
            // Restoring is handed to the main thread together with the user id; this worker thread
            // does nothing further for it.
            this.handler.post(new RestoreRunnable(this, userId));
        }

        if ("addToServer".equalsIgnoreCase(type)) {

            try {

                // Builds a one-element array in the same key layout as backupToServer, so the
                // server receives the same shape for a single event as for a full backup. Integer
                // extras that are missing default to 0, and string extras that are missing stay
                // null.
                JSONArray jsonArray = new JSONArray();

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("userId", intent.getStringExtra("userId"));
                jsonObject.put("occasion", intent.getStringExtra("eventText"));
                jsonObject.put("name", intent.getStringExtra("name"));
                jsonObject.put("date", intent.getStringExtra("date"));
                jsonObject.put("day", intent.getIntExtra("birth_day",0));
                jsonObject.put("month", intent.getIntExtra("birth_month",0));
                jsonObject.put("alarmFlag", intent.getStringExtra("alarmFlag"));
                jsonObject.put("alarmDay", intent.getIntExtra("alarm_day",0));
                jsonObject.put("alarmMonth", intent.getIntExtra("alarm_month",0));
                jsonObject.put("alarmTime", intent.getStringExtra("alarm_time"));
                jsonObject.put("contactNo", intent.getStringExtra("contactNo"));
                jsonObject.put("smsFlag", intent.getStringExtra("SMSFlag"));
                jsonObject.put("smsData", intent.getStringExtra("SMSData"));

                jsonArray.put(jsonObject);

                System.out.println(jsonArray.toString());
                this.handler.post(new EventsSyncRunnable(this, jsonArray));


            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ("updateDataToServer".equalsIgnoreCase(type)) {
            // The whole intent is passed on, so the runnable reads its own extras.
            this.handler.post(new UpdateEventRunnable(this, intent));
        }

        if ("deleteDataFromServer".equalsIgnoreCase(type)) {
            this.handler.post(new DeleteEventPostTask(this, intent));
        }

        if ("loginSyncUp".equalsIgnoreCase(type)) {
            String userId = intent.getStringExtra("userId");
            // The restore runnable is queued on the main thread before backupToServer posts its
            // upload. The events sent are read from the database on this worker thread straight
            // away.
            this.handler.post(new RestoreRunnable(this, userId));
            backupToServer(userId,"Manual");
        }

        if ("updateFcmToken".equalsIgnoreCase(type)) {
            String userId = intent.getStringExtra("userId");
            String fcmToken = intent.getStringExtra("fcmToken");
            // The user id and token go to the posted runnable; updateFcmToken below takes the same
            // two values.
            this.handler.post(new ServiceCallRunnable(this, userId, fcmToken));
        }


    }

    public void importFromFile(String fileName) {

        Environment.getExternalStorageDirectory().getPath();


        ReminderDbHelper reminderDbHelper = new ReminderDbHelper(BackgroundService.this);

        BufferedReader br = null;
        String line,duplicationCheck = "";
        String cvsSplitBy = ",";
        Integer importedCount = 0;
        String[] data;

        try {
            // Reads one event per line in the format written by the export job.
            br = new BufferedReader(new FileReader(fileName));

            // Reading stops at end of file, or at the first line whose field count does not fit.
            // Events inserted before that line stay in the database.
            while (true) {
                try {
                    if ((line = br.readLine()) == null) {
                        break;
                    }
                    // split drops trailing empty strings, so a line ending in a comma because its
                    // SMS data was empty gives 11 fields instead of 12.
                    data = line.split(cvsSplitBy);
                    System.out.println("Length : "+data.length);
                    if(data.length==12 || data.length==11) {
                        // With 11 fields the SMS data is taken as empty, matching what the export
                        // wrote.
                        if(data.length==12)
                            duplicationCheck = data[11];
                        else
                            duplicationCheck = "";

                        System.out.println(data[0] + " | " + data[1] + " | " + data[2] + " | " + data[4] + " | " + data[5] + " | " + data[6] + " | " + data[7] + " | " + data[8] + " | " + data[9] + " | " + data[10]);

                        // Every field except the date text in data[2] takes part in the match, so
                        // only a line that differs in one of those fields is inserted. A number
                        // that fails to parse throws, and the generic catch below skips just that
                        // line.
                        int countDup = reminderDbHelper.countMatchingEvents(data[0], data[1], Integer.parseInt(data[3]), Integer.parseInt(data[4]), data[5],Integer.parseInt(data[6]),Integer.parseInt(data[7]),data[8],data[9],data[10],duplicationCheck);
                        System.out.println("Count of Duplicate : "+countDup);
                        if (countDup == 0) {
                            reminderDbHelper.insertEvent(data[0], data[1], data[2], Integer.parseInt(data[3]), Integer.parseInt(data[4]), data[5],Integer.parseInt(data[6]),Integer.parseInt(data[7]),data[8],data[9],data[10],duplicationCheck);
                            importedCount = importedCount + 1;
                        }
                        // The message is rewritten after each accepted line, so it always holds
                        // the running count. Example: after three inserts and one duplicate it
                        // reads "3 Events Imported".
                        this.resultMessage = importedCount < 2 ? importedCount + " Event Imported" : importedCount + " Events Imported";
                    }else{
                        // One bad line replaces the count message even when earlier lines were
                        // imported.
                        this.resultMessage = "Wrong file selected. Please select BAR.txt file.";
                        break;
                    }
                } catch (IOException ex) {
                    Toast.makeText(BackgroundService.this,"Wrong file selected. Please select BAR.txt file.", Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The final message is shown on the main thread. For an empty file no line sets
            // resultMessage, so it shows whatever the field already held.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BackgroundService.this, BackgroundService.this.resultMessage, Toast.LENGTH_LONG).show();
                }
            });
        } catch (FileNotFoundException e) {
            Toast.makeText(BackgroundService.this,"Wrong file selected. Please select BAR.txt file.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        } finally {
            // The reader is closed on every path once it has been opened.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The response handler delivers its callbacks through the looper of the thread that creates
     * it. backupToServer therefore posts this call to the main thread, where the toasts below can
     * also be shown.
     */
    public void uploadBackup(final JSONArray events,final String exportMethod) {

        AsyncHttpClient client = new AsyncHttpClient();
        String url = AppUtils.serverUrl(this, "bronlinebackup");
        StringEntity entity = null;
        try {
            // The whole event array is sent as one JSON text body; an empty database sends an
            // empty array.
            entity = new StringEntity(events.toString());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        // The client waits up to 30 seconds for a response.
        client.setResponseTimeout(30000);
        client.post(getApplicationContext(), url, entity, "application/json", new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                try {
                    // The server reports its outcome in a "status" field. Anything other than
                    // "success" makes the server's "msg" text appear as a toast, whatever the
                    // export method.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        if("Manual".equalsIgnoreCase(exportMethod)){
                            Toast.makeText(BackgroundService.this, "Online backup Finished ...", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // A reply without "status" or "msg" throws JSONException, which is only
                        // logged, so no toast appears.
                        Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are reported as a toast even for automatic backups, unlike the success
                // toast.
                Toast.makeText(getApplicationContext(), "Something went wrong at server end", Toast.LENGTH_LONG).show();
            }

        });
    }

    public void updateFcmToken(final String userId,final String fcmToken) throws JSONException{

        AsyncHttpClient client = new AsyncHttpClient();
        String url = AppUtils.serverUrl(this, "updateBrFcmColumn");
        StringEntity entity = null;
        // The body carries the token and the user id as a single JSON object.
        JSONObject json = new JSONObject();
        json.put("fcmToken",fcmToken);
        json.put("userId",userId);
        try {
            entity = new StringEntity(json.toString());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        client.post(getApplicationContext(), url, entity, "application/json", new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                try {
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // The token is recorded only after the server confirms success, in a
                        // preferences file separate from the one that holds userId. commit writes
                        // it synchronously before the callback returns.
                        SharedPreferences sharedPreferences = getSharedPreferences("eva.app.llc.birthdayreminder.fcmInstance",Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("lastFcmToken",fcmToken);
                        editor.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure is only logged, so the last stored token stays unchanged.
                System.out.println("statusCode : "+statusCode+" headers : "+headers+" responseBody : "+responseString+" error : "+throwable);
            }

        });
    }

    public void backupToServer(final String userId,final String exportMethod) {

        //here calling the method when user select Call Online Backup Api
        ReminderDbHelper reminderDbHelper = new ReminderDbHelper(BackgroundService.this);
        Cursor dataCursor = reminderDbHelper.queryAllEvents();

        final JSONArray jsonArray = new JSONArray();

        try {

            JSONObject jsonObject;
            // Cursor columns 0 to 11 map onto the same JSON keys the addToServer job uses, with
            // day, month, alarm day and alarm month read as integers. The userId is added to every
            // object.
            while(dataCursor.moveToNext()) {

                jsonObject = new JSONObject();

                jsonObject.put("userId", userId);
                jsonObject.put("occasion", dataCursor.getString(0));
                jsonObject.put("name", dataCursor.getString(1));
                jsonObject.put("date", dataCursor.getString(2));
                jsonObject.put("day", dataCursor.getInt(3));
                jsonObject.put("month", dataCursor.getInt(4));
                jsonObject.put("alarmFlag", dataCursor.getString(5));
                jsonObject.put("alarmDay", dataCursor.getInt(6));
                jsonObject.put("alarmMonth", dataCursor.getInt(7));
                jsonObject.put("alarmTime", dataCursor.getString(8));
                jsonObject.put("contactNo", dataCursor.getString(9));
                jsonObject.put("smsFlag", dataCursor.getString(10));
                jsonObject.put("smsData", dataCursor.getString(11));

                jsonArray.put(jsonObject);
            }
            // On a JSONException the loop stops and nothing is uploaded.
            dataCursor.close();

            System.out.println(jsonArray.toString());

            // The array is built on the calling thread, but the upload is posted to the main
            // thread. Any exception it throws there is caught and logged so it cannot reach the
            // main looper.
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BackgroundService.this.uploadBackup(jsonArray,exportMethod);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the array format built by backupToServer, without needing userId. Each object is
     * inserted unless an event with the same occasion, name, day and month already exists.
     */
    public void importEventsFromJson(JSONArray jsonArray) {

        ReminderDbHelper reminderDbHelper = new ReminderDbHelper(getApplicationContext());

        Integer importedCount = 0;
        String resultText = "0 Event Imported";
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);

                // The date text, alarm fields and SMS fields are not compared, so a matching event
                // with other alarm settings is left as it is.
                int countDup = reminderDbHelper.countEventsByNameDate(jsonObject.getString("occasion"), jsonObject.getString("name"), jsonObject.getInt("day"), jsonObject.getInt("month"));
                if (countDup == 0) {
                    reminderDbHelper.insertEvent(jsonObject.getString("occasion"), jsonObject.getString("name"), jsonObject.getString("date"), jsonObject.getInt("day"), jsonObject.getInt("month"), jsonObject.getString("alarmFlag"), jsonObject.getInt("alarmDay"), jsonObject.getInt("alarmMonth"), jsonObject.getString("alarmTime"),jsonObject.getString("contactNo"),jsonObject.getString("smsFlag"),jsonObject.getString("smsData"));
                    importedCount = importedCount + 1;
                }

                // Recomputed after every object; with an empty array the initial "0 Event
                // Imported" is shown.
                resultText = importedCount < 2 ? importedCount + " Event Imported" : importedCount + " Events Imported";
            } catch (JSONException e) {
                e.printStackTrace();
                // An object that is missing a key or has a wrong type ends the whole import with
                // no toast. Objects inserted before it stay in the database.
                return;
            }
        }

        Toast.makeText(getApplicationContext(), resultText, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // IntentService calls onCreate before it delivers any intent, so handler is set before
        // onHandleIntent or any helper uses it.
        this.handler = new Handler(Looper.getMainLooper());
    }

}

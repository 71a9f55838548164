/*
 * Looks up one event row by the occasion, name and date extras, fills the labels from it, and
 * enables edit and delete only when the row exists. Edit copies every value into extras for Update
 * and closes this screen. Delete removes the row, may ask BackgroundService to delete the event on
 * the server, and returns to MainActivity.
 */
package eva.app.llc.birthdayreminder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.reminder.ui.AppUtils;
import app.reminder.ui.ReminderDbHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers action eva.app.llc.birthdayreminder.Detail: shows the stored event found by the extras
 * occasion, name and date, then opens Update for it or deletes it.
 */
public class Detail extends Activity {

    public ReminderDbHelper dbHelper;
    public String occasion, name, date;
    /**
     * These defaults stay when no row matches, so the screen shows "No alarm" with an empty
     * contact and message.
     */
    public String alarmFlag = "No", alarmTime = "", contactNo = "", smsFlag = "No", smsData = "";
    public int alarmDay, alarmMonth;
    public boolean found;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        occasion = getIntent().getStringExtra("occasion");
        name = getIntent().getStringExtra("name");
        date = getIntent().getStringExtra("date");
        dbHelper = new ReminderDbHelper(this);
        // The key values are bound to the ? placeholders rather than pasted into the SQL text.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("select * from " + dbHelper.dataTableName
                + " where OCCASION = ? AND NAME = ? AND DATE = ?", new String[]{occasion, name, date});
        // Only the first matching row is read, but deleteEvent removes every row matching the key.
        found = cursor.moveToFirst();
        if (found) {
            // Column positions are fixed: 5 alarm flag, 6 day, 7 month, 8 time, 9 contact, 10
            // message flag, 11 message. They must follow the table's column order.
            alarmFlag = cursor.getString(5);
            alarmDay = cursor.getInt(6);
            alarmMonth = cursor.getInt(7);
            alarmTime = cursor.getString(8);
            contactNo = cursor.getString(9);
            smsFlag = cursor.getString(10);
            smsData = cursor.getString(11);
        }
        // The labels below read these fields. With flag Yes, day 5, month 3 and time "14:5", the
        // alarm label reads "Alarm: 5-March 02:05 PM".
        cursor.close();

        ((TextView) findViewById(R.id.textDetailOccasion)).setText(occasion);
        ((TextView) findViewById(R.id.textDetailName)).setText(name);
        ((TextView) findViewById(R.id.textDetailDate)).setText(date);
        ((TextView) findViewById(R.id.textDetailAlarm)).setText("Yes".equalsIgnoreCase(alarmFlag)
                ? "Alarm: " + alarmDay + "-" + AppUtils.getMonthName(alarmMonth) + " " + AppUtils.formatTime(alarmTime) : "No alarm");
        ((TextView) findViewById(R.id.textDetailContact)).setText(contactNo);
        ((TextView) findViewById(R.id.textDetailSms)).setText(smsData);
        Button editButton = findViewById(R.id.btmEdit);
        Button deleteButton = findViewById(R.id.btmDelete);
        // With no matching row both buttons stay disabled, so edit and delete never run on a
        // missing event.
        editButton.setEnabled(found);
        deleteButton.setEnabled(found);

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Detail.this, Update.class);
                intent.putExtra("occasion", occasion);
                intent.putExtra("name", name);
                // These extra keys differ from the ones Detail reads (birth_Date, not date), and
                // they must match the ones Update reads.
                intent.putExtra("birth_Date", date);
                intent.putExtra("alarm_Flag", alarmFlag);
                intent.putExtra("alarm_day", alarmDay);
                intent.putExtra("alarm_month", alarmMonth);
                intent.putExtra("alarm_Time", alarmTime);
                intent.putExtra("contactNo", contactNo);
                intent.putExtra("smsFlag", smsFlag);
                intent.putExtra("smsData", smsData);
                startActivity(intent);
                // Finishing keeps a stale detail screen out of the back stack after editing.
                finish();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteEvent();
            }
        });
    }

    /**
     * Removes the row; a signed-in user's Birthday or Anniversary is deleted on the server too.
     */
    public void deleteEvent() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The local row is removed first, whether or not the server request below is made.
        db.delete(dbHelper.dataTableName, "OCCASION = ? AND NAME = ? AND DATE = ?", new String[]{occasion, name, date});
        db.close();
        String userId = getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE).getString("userId", null);
        // The server copy is deleted only with a stored userId, a Birthday or Anniversary
        // occasion, and a connected network. Otherwise only the local row goes, and nothing here
        // retries.
        if (userId != null && ("Birthday".equalsIgnoreCase(occasion) || "Anniversary".equalsIgnoreCase(occasion))
                && AppUtils.isNetworkAvailable(this)) {
            try {
                JSONObject event = new JSONObject();
                event.put("userId", userId);
                event.put("occasion", occasion);
                event.put("name", name);
                event.put("date", date);
                // The request goes to BackgroundService under action deleteDataFromServer, with
                // the four keys as JSON text in jsonData.
                Intent intent = new Intent(this, BackgroundService.class);
                intent.setAction("deleteDataFromServer");
                intent.putExtra("jsonData", event.toString());
                startService(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(this, "Event deleted", Toast.LENGTH_SHORT).show();
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity instead of stacking
        // another copy.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }
}

/*
 * Saves the edits made on the Update screen to an existing reminder row. onClick reads the form
 * views and validates them in a fixed order, stopping at the first failed check with a toast. It
 * then builds new column values and updates the row that exactly matches the event captured before
 * editing. After a successful update it may queue a server sync through BackgroundService, and it
 * then returns to MainActivity; if no row matched, it only shows a toast. The listener uses the
 * activity's views, dbHelper, appUtils and preferences, so those must be ready before a click.
 */
package app.reminder.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.BackgroundService;
import eva.app.llc.birthdayreminder.MainActivity;
import eva.app.llc.birthdayreminder.Update;

import org.json.JSONException;
import org.json.JSONObject;

public class EventUpdateListener implements View.OnClickListener {

    /**
     * Screen whose form fields are read and whose database helper, utilities and preferences are
     * used.
     */
    public final Update activity;
    /**
     * Row values from before editing. They supply the WHERE arguments of the update and the
     * oldData sent to the server, so they must equal the stored row or nothing is updated.
     */
    public final EventData event;

    @Override
    public void onClick(View v) {
        // The checked occasion button is stored back on the activity. If none is checked, the id
        // is -1, findViewById gives null and getText throws.
        activity.radioButton = (RadioButton) activity.findViewById(activity.occasionRadioGroup.getCheckedRadioButtonId());
        String occasion = activity.radioButton.getText().toString();
        // For Custom the typed text replaces the label, so the stored occasion is that text rather
        // than "Custom".
        if ("Custom".equalsIgnoreCase(occasion)) {
            occasion = activity.customEventText.getText().toString();
        }
        String nameOfPerson = activity.nameText.getText().toString();
        String date = activity.eventDateText.getText().toString();
        String contactNo = activity.contactNoText.getText().toString();
        String smsData = activity.smsDataText.getText().toString();

        // Each later check runs only while isValid is still true, so a click shows at most one
        // toast. For example, a blank name and a blank date produce only the name message.
        Boolean isValid = Boolean.TRUE;

        if(nameOfPerson.equalsIgnoreCase("")){
            isValid=Boolean.FALSE;
            Toast.makeText(activity, "Name cannot be blank", Toast.LENGTH_SHORT).show();
        }

        if( isValid && date.equalsIgnoreCase("")){
            isValid=Boolean.FALSE;
            Toast.makeText(activity, "Birth date cannot be blank", Toast.LENGTH_SHORT).show();
        }

        if(!isValid){
            return;
        }

        String alarmFlag;
        int alarmDay = 0;
        int alarmMonth = 0;
        String alarmTime = "";
        // With the alarm unchecked, alarmDay, alarmMonth and alarmTime stay 0, 0 and an empty
        // string, and these values are stored.
        if(activity.alarmCheckBox.isChecked()) {
            alarmFlag = "Yes";
            String alarmDate = activity.alarmDateText.getText().toString();
            // The alarm date is split on '-'. The first part is parsed as the day number and the
            // second is mapped by appUtils. A non-numeric first part makes parseInt throw
            // NumberFormatException.
            if (!"".equalsIgnoreCase(alarmDate) && alarmDate != null) {
                String[] tempData = alarmDate.split("-");
                alarmDay = Integer.parseInt(tempData[0]);
                alarmMonth = activity.appUtils.getMonthNumber(tempData[1]);
            } else {
                isValid=Boolean.FALSE;
                Toast.makeText(activity, "Alarm date cannot be blank", Toast.LENGTH_SHORT).show();
            }

            // The time comes from a hidden field and is checked only when the alarm date passed
            // its own check.
            alarmTime = activity.alarmTimeHiddenText.getText().toString();
            if( isValid && ("".equalsIgnoreCase(alarmTime) || alarmTime == null)){
                isValid=Boolean.FALSE;
                Toast.makeText(activity, "Alarm Time cannot be blank", Toast.LENGTH_SHORT).show();
            }
        }
        else{
            alarmFlag = "No";
        }

        if(!isValid){
            return;
        }

        // Contact number and SMS text are required only when the SMS box is checked. Otherwise
        // they are still stored as typed, possibly empty.
        String smsFlag;
        if(activity.smsCheckBox.isChecked()){
            smsFlag = "Yes";
            if(contactNo.equalsIgnoreCase("")){
                isValid=Boolean.FALSE;
                Toast.makeText(activity, "Contact no cannot be blank", Toast.LENGTH_SHORT).show();
            }
            if(isValid && smsData.equalsIgnoreCase("")){
                isValid=Boolean.FALSE;
                Toast.makeText(activity, "SMS data cannot be blank", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            smsFlag = "No";
        }

        if(!isValid){
            return;
        }

        int dayOfEvent;
        int monthOfEvent;
        // The event date is split like the alarm date. For "15-Mar" the day is 15 and "Mar" goes
        // to getMonthNumber, and the date text is also stored unchanged.
        String[] dateData = date.split("-");
        dayOfEvent = Integer.parseInt(dateData[0]);
        monthOfEvent = activity.appUtils.getMonthNumber(dateData[1]);

        ReminderDbHelper dbHelper = activity.dbHelper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(dbHelper.occasionColumn, occasion);
        contentValues.put(dbHelper.nameColumn, nameOfPerson);
        contentValues.put(dbHelper.dateColumn, date);
        contentValues.put(dbHelper.dayColumn, dayOfEvent);
        contentValues.put(dbHelper.monthColumn, monthOfEvent);
        contentValues.put(dbHelper.alarmFlagColumn, alarmFlag);
        contentValues.put(dbHelper.alarmDayColumn, alarmDay);
        contentValues.put(dbHelper.alarmMonthColumn, alarmMonth);
        contentValues.put(dbHelper.alarmTimeColumn, alarmTime);
        contentValues.put(dbHelper.contactNoColumn, contactNo);
        contentValues.put(dbHelper.smsFlagColumn, smsFlag);
        contentValues.put(dbHelper.smsDataColumn, smsData);
        // the old row is matched on all of its stored values
        int rows = db.update(dbHelper.dataTableName, contentValues,
                "OCCASION = ? AND NAME = ? AND DATE = ? AND ALARM_FLAG = ? AND ALARM_DAY = ? AND ALARM_MONTH =? AND ALARM_TIME = ? AND CONTACT_NO = ? AND SMS_FLAG =? AND SMS_DATA = ?\n",
                new String[]{event.occasion, event.name, event.birthDate, event.alarmFlag, "" + event.alarmDay,
                        "" + event.alarmMonth, event.alarmTime, event.contactNo, event.smsFlag, event.smsData});
        db.close();

        // rows counts every matching row, so identical duplicates are all updated. Zero means no
        // stored row equals the captured values.
        boolean isEventUpdated = rows > 0;

        if(isEventUpdated) {
            //update data on the server if user is signed in and the event is a Birthday or Anniversary
            String userId = activity.preferences.getString("userId", null);
            boolean isUserSignedIn = null == userId ? false : true;
            // The test uses the occasion from before editing. An event changed from Birthday to
            // Custom is therefore still synced, but one changed from a custom text to Birthday is
            // not.
            boolean isBirthdayOrEvent = "Birthday".equalsIgnoreCase(event.occasion) | "Anniversary".equalsIgnoreCase(event.occasion);

            // The network check runs only when both earlier flags are true, because &&
            // short-circuits while & and | evaluate both sides.
            if (isUserSignedIn & isBirthdayOrEvent
                    && AppUtils.isNetworkAvailable(activity.getApplicationContext())) {

                JSONObject dataToBeUpdatedToServer = new JSONObject();
                try {
                    dataToBeUpdatedToServer.put("userId", userId);

                    JSONObject oldData = new JSONObject();
                    oldData.put("occasion", event.occasion);
                    oldData.put("name", event.name);
                    oldData.put("date", event.birthDate);
                    oldData.put("alarmFlag", event.alarmFlag);
                    oldData.put("alarmDay", event.alarmDay);
                    oldData.put("alarmMonth", event.alarmMonth);
                    oldData.put("alarmTime", event.alarmTime);
                    oldData.put("contactNo", event.contactNo);
                    oldData.put("smsFlag", event.smsFlag);
                    oldData.put("smsData", event.smsData);

                    // oldData and newData are placed in the outer object as JSON strings, not as
                    // nested objects. newData also carries the derived day and month, which
                    // oldData lacks.
                    dataToBeUpdatedToServer.put("oldData", oldData.toString());

                    JSONObject newData = new JSONObject();
                    newData.put("occasion", occasion);
                    newData.put("name", nameOfPerson);
                    newData.put("date", date);
                    newData.put("day", dayOfEvent);
                    newData.put("month", monthOfEvent);
                    newData.put("alarmFlag", alarmFlag);
                    newData.put("alarmDay", alarmDay);
                    newData.put("alarmMonth", alarmMonth);
                    newData.put("alarmTime", alarmTime);
                    newData.put("contactNo", contactNo);
                    newData.put("smsFlag", smsFlag);
                    newData.put("smsData", smsData);

                    dataToBeUpdatedToServer.put("newData", newData.toString());

                    // The sync runs in BackgroundService under action updateDataToServer, with the
                    // payload in the jsonData extra. A JSONException skips only this step; the
                    // toast and navigation still follow.
                    Intent intent = new Intent(activity.getApplicationContext(),BackgroundService.class);
                    intent.setAction("updateDataToServer");
                    intent.putExtra("jsonData",dataToBeUpdatedToServer.toString());
                    activity.startService(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            Toast.makeText(activity, "Event updated", Toast.LENGTH_SHORT).show();

            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task and finishes
            // the activities above it, including this screen.
            Intent mainIntent = new Intent(activity, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(mainIntent);
        }
        else{
            Toast.makeText(activity, "Event not updated", Toast.LENGTH_SHORT).show();
        }
    }

    public EventUpdateListener(Update activity, EventData event) {
        this.activity = activity;
        this.event = event;
    }
}

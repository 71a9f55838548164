/*
 * Shows a form for editing one saved reminder: onCreate copies the reminder's values from Intent
 * extras into an EventData object and into the form, then attaches click and check listeners. Date
 * and time pickers are built in onCreateDialog by ID (0 event date, 1 alarm date, 2 alarm time).
 * Their callbacks write back into the shared year, month and day fields and into the text fields.
 * When permission request 10 is granted, the contacts picker starts with request code 11, and
 * onActivityResult turns the chosen contact into a phone number. showWishesDialog copies a chosen
 * wish text into the SMS field.
 */
package eva.app.llc.birthdayreminder;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TimePicker;
import android.widget.Toast;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import app.reminder.ui.VisibilityToggleListener;
import app.reminder.ui.AppUtils;
import app.reminder.ui.EventUpdateListener;
import app.reminder.ui.ReminderDbHelper;
import app.reminder.ui.BackPressListener;
import app.reminder.ui.DialogOpenKeyboardHideListener;
import app.reminder.ui.DialogOpenKeyboardHideAltListener;
import app.reminder.ui.ShowDialogOneListener;
import app.reminder.ui.ShowDialogOneAltListener;
import app.reminder.ui.AlarmTimeClickListener;
import app.reminder.ui.DialogClickListener;
import app.reminder.ui.DateToggleListener;
import app.reminder.ui.PickContactClickListener;
import app.reminder.ui.OccasionClickListener;
import app.reminder.ui.EventData;
import app.reminder.ui.ToggleEnabledListener;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Activity that edits an existing reminder; the EventData filled in onCreate is handed to the
 * update button's listener.
 */
@SuppressLint({"WrongConstant"})
public class Update extends BaseActivity {

    // ID that onCreateDialog checks for the event date picker; the alarm date picker (1) and the
    // time picker (2) use bare numbers.
    public static final int EVENT_DATE_DIALOG_ID = 0;

    public EditText nameText;

    // Holds the event date as "day-MonthName" or "day-MonthName-year"; onCreateDialog parses this
    // text back into numbers.
    public EditText eventDateText;

    // Shows the alarm date as "day-MonthName" with no year, even though a year is picked.
    public EditText alarmDateText;

    public RadioButton birthdayRadioButton;
    /**
     * Anniversary RadioButton
     */
    public RadioButton anniversaryRadioButton;

    public RadioButton customEventRadioButton;
    /**
     * Custom event EditText
     */
    public EditText customEventText;
    /**
     * Button object for updating data
     */
    public Button updateButton;
    /**
     * Button object to cancel the operation
     */
    public Button cancelButton;
    /**
     * Open the date picker ImageView
     */
    public ImageView dateButton;
    public ImageView alarmDateButton;
    /**
     * ImageView to open the time picker
     */
    public ImageView alarmTimeButton;

    // In onCreate, an unchecked box leaves the alarm date and time views disabled, and their icons
    // take the disabled colour.
    public CheckBox alarmCheckBox;

    // Checked means the event date is kept without a year; onCreate sets it from how many "-"
    // parts the stored date has.
    public CheckBox yearCheckBox;

    public RadioGroup occasionRadioGroup;
    /*
    * Code to save phone number
     */
    public EditText contactNoText;
    /*
    * To import phone number from the contact list and pick phone number by clicking this icon
     */
    public ImageView contactNoButton;

    public AppUtils appUtils;
    public CheckBox smsCheckBox;
    public EditText smsDataText;

    // Shows the alarm time formatted by AppUtils.formatTime, while alarmTimeHiddenText keeps the
    // raw "hour:minute" text.
    public EditText alarmTimeText;
    public ImageView selectMsgButton;
    // Raw alarm time as "H:M" with no zero padding, for example "9:5" for 9:05; it is empty when
    // the alarm is off.
    public EditText alarmTimeHiddenText;

    // Values loaded from the Intent in onCreate; the same object is passed to EventUpdateListener.
    public EventData eventData;
    public ReminderDbHelper dbHelper;
    // Scratch date shared by both date pickers and their callbacks: onCreate and onCreateDialog
    // store a zero-based month, but the set listeners store a one-based month for
    // AppUtils.getMonthName.
    public int year;
    public int month;
    public int day;
    public RadioButton radioButton;

    // Alarm date callback; it stores the picked date and shows only day and month.
    public DatePickerDialog.OnDateSetListener alarmDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Update.this.year = year;
            // The picker's month is zero-based, so picking March (index 2) stores 3, which
            // getMonthName then turns into a name.
            Update.this.month = monthOfYear + 1;
            Update.this.day = dayOfMonth;
            Update.this.alarmDateText.setText(new StringBuilder().append(Update.this.day).append("-").append(AppUtils.getMonthName(Update.this.month)));
        }
    };
    // Taken when the activity object is created; it supplies today's date and the current year
    // whenever the date text is empty or has no year.
    public final Calendar calendar = Calendar.getInstance();
    // Event date callback; it rebuilds the date text in the format that onCreateDialog and
    // onCreate later split on "-".
    public DatePickerDialog.OnDateSetListener eventDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Update.this.year = year;
            Update.this.month = monthOfYear + 1;
            Update.this.day = dayOfMonth;
            // With the year box checked, 5 March 2024 becomes "5-" plus the month name with no
            // year; unchecked, "-2024" is added.
            if (Update.this.yearCheckBox.isChecked()) {
                Update.this.eventDateText.setText(new StringBuilder().append(Update.this.day).append("-").append(AppUtils.getMonthName(Update.this.month)));
            } else {
                Update.this.eventDateText.setText(new StringBuilder().append(Update.this.day).append("-").
                        append(AppUtils.getMonthName(Update.this.month)).append("-").append(Update.this.year));
            }
            // Keeps eventDate equal to the text just written, so both always hold the latest
            // picked date.
            Update.this.eventDate = Update.this.eventDateText.getText().toString();
        }
    };
    // Starts empty, then gets the "birth_Date" extra in onCreate and each new value from the event
    // date picker.
    public String eventDate = "";
    // In the code shown, only read by showWishesDialog, which checks each offered wish against it.
    public ArrayList<CharSequence> wishList = new ArrayList();
    public SharedPreferences preferences = null;
    // Time callback; it writes the raw value to the hidden field and a formatted copy to the
    // visible field.
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
            Update.this.alarmTimeHiddenText.setText(selectedHour + ":" + selectedMinute);
            Update.this.alarmTimeText.setText(AppUtils.formatTime(selectedHour + ":" + selectedMinute));
        }
    };
    // Wish currently marked in the wishes dialog; the OK button copies it into the SMS text.
    public String selectedWish = "";


    // Handles the contacts picker result (request code 11); it reads the contact ID from the last
    // segment of the returned URI and looks up that contact's phone rows.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) // Get the number from list and populate the field
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Tracks numbers already seen with spaces removed, so "555 1234" and "5551234" count once,
        // in their first order.
        Set<String> numbersSet = new LinkedHashSet();
        if ((11 == requestCode) && (data != null)) {
            Uri uri = data.getData();
            String id = uri.getLastPathSegment();
            // Each row is one phone number of the contact; "data1" holds the number and "data2"
            // its type code.
            Cursor cursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=?",
                    new String[]{id}, null);
            int columnIndex = cursor.getColumnIndex("data1");
            int type = cursor.getColumnIndex("data2");
            // Several phone rows: build labelled, de-duplicated entries such as "Mobile: 5551234"
            // and let the user pick one if more than one remains.
            if (cursor.getCount() > 1) {
                ArrayList<CharSequence> contactNumbers = new ArrayList();
                if (cursor.moveToFirst()) {
                    String numberType = null;
                    String MSISDN = null;
                    String number = null;
                    while (!cursor.isAfterLast()) {
                        // Turns the numeric type into a readable label such as "Mobile"; an empty
                        // string is passed as the custom label.
                        numberType = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                                getResources(), cursor.getInt(type), "");
                        MSISDN = cursor.getString(columnIndex);
                        System.out.println("Before MSISDN  :" + MSISDN);
                        MSISDN = MSISDN.replaceAll(" ", "");
                        System.out.println("After MSISDN  :" + MSISDN);
                        if (numbersSet.add(MSISDN)) {
                            number = numberType + ": " + MSISDN;
                            System.out.println("number  :" + number);
                            contactNumbers.add(number);
                        }
                        cursor.moveToNext();
                    }
                    final CharSequence[] numbers = (CharSequence[]) contactNumbers.toArray(new CharSequence[contactNumbers.size()]);
                    // Duplicates can collapse several rows into one entry, which is then set
                    // directly with no dialog.
                    if (numbers.length == 1) {
                        String selectedNumber = numbers[0].toString();
                        // Drops the label and the ": " after it: in "Mobile: 5551234" the colon is
                        // at index 6, so substring(8) gives "5551234".
                        int i = selectedNumber.indexOf(":");
                        selectedNumber = selectedNumber.substring(i + 2);
                        this.contactNoText.setText(selectedNumber);
                    } else {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Select");

                        // The chosen row index selects an entry from numbers and strips its label
                        // the same way as the single-entry case.
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int rowLim) {
                                String selectedNumber;
                                selectedNumber = (String) numbers[rowLim];
                                int i = selectedNumber.indexOf(":");
                                selectedNumber = selectedNumber.substring(i + 2);
                                Update.this.contactNoText.setText(selectedNumber);
                            }
                        };
                        builder.setItems(numbers, listener);
                        AlertDialog dialog = builder.create();

                        dialog.setOwnerActivity(this);
                        dialog.show();
                    }
                } else {
                    System.out.println("No Contact no found");
                }
            } else {
                // Exactly one phone row: if the contact has a phone number, the number is read
                // again through a second query. With no rows, the field is left as it was.
                if (cursor.getCount() ==
                        1) {
                    if (!cursor.moveToFirst()) {
                        return;
                    }
                    cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    String hasPhone = cursor.getString(cursor.getColumnIndex("has_phone_number"));
                    if (hasPhone.equalsIgnoreCase("1")) {
                        cursor.close();
                        // The contact ID is placed straight into the selection text here, instead
                        // of being passed as an argument as in the first query.
                        cursor = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        cursor.moveToFirst();
                        this.contactNoText.setText(cursor.getString(cursor.getColumnIndex("data1")));
                    }
                }
            }
            // Closes whichever cursor is still open, including the second one from the single-row
            // case.
            cursor.close();
        }
    }

    // The default back behaviour is not run; back presses, and the toolbar home item, go to
    // BackNavigator.navigateBack.
    @Override
    public void onBackPressed() {
        BackNavigator.navigateBack();
    }

    // Binds the views, loads the reminder from the Intent extras into eventData and the form, then
    // attaches the listeners.
    @Override
    @SuppressLint({"RestrictedApi"})
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_update);
        this.preferences = getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);
        this.birthdayRadioButton = ((RadioButton) findViewById(R.id.rdbtmbday));
        this.anniversaryRadioButton = ((RadioButton) findViewById(R.id.rdbtmaniversary));
        this.customEventRadioButton = ((RadioButton) findViewById(R.id.rdbtmCustomEvent));
        this.nameText = ((EditText) findViewById(R.id.textname));
        this.eventDateText = ((EditText) findViewById(R.id.textdate));
        this.alarmDateText = ((EditText) findViewById(R.id.textAlarmDate));
        this.alarmTimeText = ((EditText) findViewById(R.id.textAlarmTime));
        this.contactNoText = ((EditText) findViewById(R.id.textContactNo));
        this.smsDataText = ((EditText) findViewById(R.id.textSMSData));
        this.customEventText = ((EditText) findViewById(R.id.textCustomEvent));
        this.updateButton = ((Button) findViewById(R.id.btmUpdate));
        this.dateButton = ((ImageView) findViewById(R.id.btmDate));
        this.alarmDateButton = ((ImageView) findViewById(R.id.btmAlarmDate));
        this.alarmTimeButton = ((ImageView) findViewById(R.id.btmAlarmTime));
        this.cancelButton = ((Button) findViewById(R.id.btmCancel));
        this.contactNoButton = ((ImageView) findViewById(R.id.btmContactNo));
        this.occasionRadioGroup = ((RadioGroup) findViewById(R.id.rdgroup));
        this.alarmCheckBox = ((CheckBox) findViewById(R.id.checkBoxAlarm));
        this.smsCheckBox = ((CheckBox) findViewById(R.id.checkBoxSMS));
        this.yearCheckBox = ((CheckBox) findViewById(R.id.checkBoxYear));
        // Today's date is only a default; the date pickers reset these fields each time they are
        // built.
        this.year = this.calendar.get(Calendar.YEAR);
        this.month = this.calendar.get(Calendar.MONTH);
        this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.dbHelper = new ReminderDbHelper(this);
        this.appUtils = new AppUtils();
        this.selectMsgButton = ((ImageView) findViewById(R.id.btmSelectMsg));
        this.alarmTimeHiddenText = ((EditText) findViewById(R.id.textAlarmTimeHidden));
        this.eventData = new EventData();
        // Each extra is read by a fixed key; the "alarm_Date" value is read but not kept, and the
        // alarm date is rebuilt from "alarm_day" and "alarm_month".
        Intent intent = getIntent();
        String occasion = intent.getStringExtra("occasion");
        String name = intent.getStringExtra("name");
        String birthDate = intent.getStringExtra("birth_Date");
        this.eventDate = birthDate;
        String alarmFlag = intent.getStringExtra("alarm_Flag");
        intent.getStringExtra("alarm_Date");
        int alarmDay = intent.getIntExtra("alarm_day", 0);
        int alarmMonth = intent.getIntExtra("alarm_month", 0);
        String alarmTime = intent.getStringExtra("alarm_Time");
        String contactNo = intent.getStringExtra("contactNo");
        String smsFlag = intent.getStringExtra("smsFlag");
        String smsData = intent.getStringExtra("smsData");
        this.eventData.occasion = occasion;
        this.eventData.name = name;
        this.eventData.birthDate = birthDate;
        this.eventData.alarmFlag = alarmFlag;
        this.eventData.alarmDay = alarmDay;
        this.eventData.alarmMonth = alarmMonth;
        this.eventData.alarmTime = alarmTime;
        this.eventData.contactNo = contactNo;
        this.eventData.smsFlag = smsFlag;
        this.eventData.smsData = smsData;
        // Any occasion other than Birthday or Anniversary (case ignored) counts as a custom event,
        // and its text goes into the custom field, which is then made visible.
        if ("Birthday".equalsIgnoreCase(occasion)) {
            this.birthdayRadioButton.setChecked(true);
        } else if ("Anniversary".equalsIgnoreCase(occasion)) {
            this.anniversaryRadioButton.setChecked(true);
        } else {
            this.customEventRadioButton.setChecked(true);
            this.customEventText.setVisibility(View.VISIBLE);
            this.customEventText.setText(occasion);
        }
        this.nameText.setText(name);
        // "5-Mar-1990" splits into three parts, so the date has a year and the box is unchecked;
        // "5-Mar" gives two parts and the box is checked.
        String[] exBirthDate = birthDate.split("-");
        if (exBirthDate.length > 2) {
            this.yearCheckBox.setChecked(false);
        } else {
            this.yearCheckBox.setChecked(true);
        }
        this.eventDateText.setText(birthDate);
        // The alarm counts as on only when the flag equals "Yes", case ignored; any other value,
        // null included, turns it off.
        if ("Yes".equalsIgnoreCase(alarmFlag)) {
            this.alarmCheckBox.setChecked(true);
            this.alarmDateText.setText(alarmDay + "-" + AppUtils.getMonthName(alarmMonth));
            this.alarmTimeHiddenText.setText(alarmTime);
            this.alarmTimeText.setText(AppUtils.formatTime(alarmTime));
        } else {
            // When the alarm is off, its fields are cleared and disabled so the pickers cannot be
            // opened.
            this.alarmCheckBox.setChecked(false);
            this.alarmDateText.setText("");
            this.alarmDateText.setEnabled(false);
            this.alarmTimeText.setText("");
            this.alarmTimeText.setEnabled(false);
            this.alarmDateButton.setEnabled(false);
            this.alarmTimeButton.setEnabled(false);
            this.alarmDateButton.setColorFilter(getResources().getColor(R.color.IconDisableColor));
            this.alarmTimeButton.setColorFilter(getResources().getColor(R.color.IconDisableColor));
            this.alarmTimeHiddenText.setText("");
        }
        this.contactNoText.setText(contactNo);
        // As with the alarm, only "Yes" (case ignored) checks the SMS box.
        if ("Yes".equalsIgnoreCase(smsFlag)) {
            this.smsCheckBox.setChecked(true);
        } else {
            this.smsCheckBox.setChecked(false);
        }
        this.smsDataText.setText(smsData);
        // The event date text and the date icon get separate listener classes, as do the alarm
        // date and time text and their icons.
        this.eventDateText.setOnClickListener(new DialogOpenKeyboardHideListener(this));
        this.dateButton.setOnClickListener(new DialogOpenKeyboardHideAltListener(this));
        this.alarmDateText.setOnClickListener(new ShowDialogOneListener(this));
        this.alarmDateButton.setOnClickListener(new ShowDialogOneAltListener(this));
        this.alarmTimeText.setOnClickListener(new AlarmTimeClickListener(this));
        this.alarmTimeButton.setOnClickListener(new DialogClickListener(this));
        this.yearCheckBox.setOnCheckedChangeListener(new DateToggleListener(this));
        this.contactNoButton.setOnClickListener(new PickContactClickListener(this));
        this.selectMsgButton.setOnClickListener(new OccasionClickListener(this));
        this.alarmCheckBox.setOnCheckedChangeListener(new ToggleEnabledListener(this));
        this.customEventRadioButton.setOnCheckedChangeListener(new VisibilityToggleListener(this));
        // The update listener gets the eventData loaded above, which keeps the values from when
        // the screen opened.
        this.updateButton.setOnClickListener(new EventUpdateListener(this, this.eventData));
        this.cancelButton.setOnClickListener(new BackPressListener(this));
    }

    // Shows the given wishes as a single-choice list that cannot be dismissed by tapping outside;
    // at least one wish is required, because the first one is read before the list is shown.
    public void showWishesDialog(String occasion, final CharSequence[] wishes) {
        boolean[] checkedItems = new boolean[wishes.length];
        for (int i = 0; i < checkedItems.length; i++) {
            checkedItems[i] = this.wishList.contains(wishes[i]);
        }
        DialogInterface.OnClickListener selectWishesClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A tap sets selectedWish; it starts as the pre-checked first row.
                Update.this.selectedWish = wishes[which].toString();
            }
        };
        AlertDialog.Builder wishesDialog =
                new AlertDialog.Builder(this);

        // For example, the occasion "Birthday" gives the title "Birthday Wishes".
        wishesDialog.setTitle(occasion + " Wishes");

        // Single choice list with the first wish pre-checked; the dialog cannot be cancelled
        this.selectedWish = wishes[0].toString();
        wishesDialog.setSingleChoiceItems(wishes, 0, selectWishesClickListener);
        wishesDialog.setCancelable(false);

        // OK puts the marked wish, with leading and trailing spaces trimmed, into the SMS text;
        // Cancel closes the dialog and leaves the SMS text as it was.
        DialogInterface.OnClickListener okClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Update.this.smsDataText.setText(Update.this.selectedWish.trim());
                dialog.dismiss();
            }
        };
        wishesDialog.setPositiveButton("OK", okClickListener);
        DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        wishesDialog.setNegativeButton("Cancel", cancelClickListener);
        wishesDialog.create().show();
    }

    // Builds the picker for a dialog ID, starting each date picker from the event date text, or
    // from today's date when that text is empty; unknown IDs return null.
    @Override
    @SuppressLint({"ResourceType"})
    public Dialog onCreateDialog(int n) {
        if (n == EVENT_DATE_DIALOG_ID) {
            String eventDateString = this.eventDateText.getText().toString();
            if (!eventDateString.equalsIgnoreCase("")) {
                String[] exBirthDate = eventDateString.split("-");
                // DatePickerDialog takes a zero-based month, hence the minus one.
                this.month = (this.appUtils.getMonthNumber(exBirthDate[1]) - 1);
                this.day = Integer.parseInt(exBirthDate[0]);
                // "5-Mar" has no year part, so the current year is used; "5-Mar-1990" opens at
                // 1990.
                if (3 != exBirthDate.length) {
                    this.year = this.calendar.get(Calendar.YEAR);
                } else {
                    this.year = Integer.parseInt(exBirthDate[2]);
                }
            } else {
                this.year = this.calendar.get(Calendar.YEAR);
                this.month = this.calendar.get(Calendar.MONTH);
                this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialog datePickerDialog;
            try {
                datePickerDialog = new DatePickerDialog(this, this.eventDateSetListener, this.year, this.month, this.day);
            } catch (Exception e) {
                datePickerDialog = new DatePickerDialog(this, this.eventDateSetListener, this.year, this.month, this.day);
            }
            datePickerDialog.setTitle("Event Date");

            datePickerDialog.setCancelable(true);
            datePickerDialog.setCanceledOnTouchOutside(true);
            return datePickerDialog;
        } else if (n == 1) {
            String eventDateString = this.eventDateText.getText().toString();
            if (!eventDateString.equalsIgnoreCase("")) {
                String[] exBirthDate = eventDateString.split("-");
                this.year = this.calendar.get(Calendar.YEAR);
                this.month = (this.appUtils.getMonthNumber(exBirthDate[1]) - 1);
                this.day = Integer.parseInt(exBirthDate[0]);
            } else {
                this.year = this.calendar.get(Calendar.YEAR);
                this.month = this.calendar.get(Calendar.MONTH);
                this.day = this.calendar.get(Calendar.DAY_OF_MONTH);
            }
            // A subclass, so the year spinner can be looked up by its platform ID after the dialog
            // is built; if that ID or view is missing, the year stays visible.
            DatePickerDialog alarmDatePickerDialog = new DatePickerDialog(this, this.alarmDateSetListener, this.year, this.month, this.day) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    // The alarm date only needs day and month, so hide the year field
                    int i = getContext().getResources().getIdentifier("android:id/year", null, null);
                    if (i != 0) {
                        View yearPicker = findViewById(i);
                        if (yearPicker != null) {
                            yearPicker.setVisibility(View.GONE);
                        }
                    }
                }
            };
            alarmDatePickerDialog.setTitle("Alarm Date");

            alarmDatePickerDialog.setCancelable(true);
            alarmDatePickerDialog.setCanceledOnTouchOutside(true);
            return alarmDatePickerDialog;
        } else if (n == 2) {
            TimePickerDialog timepicker = new TimePickerDialog(this, this.timeSetListener, 0, 0, false);

            return timepicker;
        } else {
            return null;
        }
    }

    // Returns true without adding any items, so the options menu is shown with nothing in it.
    @Override
    public boolean onCreateOptionsMenu(Menu paramMenu) {
        return true;
    }

    // The toolbar home item goes through the same back handling as the back key.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled; other codes fall through with nothing done.
        switch (requestCode) {
            case 10:
                // Only when it is granted is the contact picker started, and its result
                // comes back to onActivityResult with code 11.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 11);
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


}

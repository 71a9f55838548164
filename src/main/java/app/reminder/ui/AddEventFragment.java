/*
 * Hosts the add-event form. onCreateView binds each view to a public field, fills shared state
 * such as appContext, dbHelper and prefs, and loads a banner ad; onViewCreated then hands this
 * fragment to one listener object per control so those objects can use the fields. The date and
 * time listeners write "day-monthName" dates and raw "hour:minute" times that
 * AddEventClickListener later splits, onActivityResult fills the contact number, and
 * showWishDialog copies a chosen wish into the SMS field. An interstitial ad is requested on view
 * creation and on every resume for the add listener to show.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import androidx.fragment.app.Fragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddEventFragment extends Fragment {
    /**
     * Captured when the fragment is created; it only seeds the picked date in onCreateView.
     */
    public final Calendar calendar = Calendar.getInstance();
    public LinearLayout adContainer;
    /**
     * dbHelper, prefs and dateHelper are assigned only in onCreateView, so the listener classes
     * that read them depend on the view having been created.
     */
    public ReminderDbHelper dbHelper;
    /**
     * Written by AddEventClickListener on each Add click to hold the checked event type button.
     */
    public RadioButton selectedRadio;
    public SharedPreferences prefs;
    public AppUtils dateHelper;

    //for interstitial ad
    public InterstitialAd interstitialAd;
    public RadioGroup eventTypeGroup;
    public EditText birthDateField;
    public EditText nameField;
    public TextView addButton;
    public ImageView birthDateButton;
    public EditText otherEventField;
    /**
     * Holds the alarm time as raw "hour:minute" text for parsing, while alarmTimeField shows the
     * formatted form.
     */
    public EditText alarmHiddenTimeField;
    public CheckBox yearCheckBox;
    public ImageView selectMsgButton;
    //for date setting
    public int pickedYear;
    /**
     * The date listeners store the month here as 1 to 12 and the day as picked.
     */
    public int pickedMonth;
    public int pickedDay;
    public RadioButton customRadio;
    public EditText contactNoField;
    public EditText smsDataField;
    public ImageView contactButton;
    public EditText alarmDateField;
    public EditText alarmTimeField;
    public CheckBox alarmCheckBox;
    public CheckBox smsCheckBox;
    public ImageView alarmDateButton;
    public ImageView alarmTimeButton;
    public ArrayList<CharSequence> wishes = new ArrayList<>();
    /**
     * The wish dialog's current choice, written into the SMS field when OK is pressed.
     */
    public String selectedWish = "";

    /**
     * Public default constructor
     */
    public AddEventFragment() {
        super();
    }

    public static int contactFieldClickCount;
    /**
     * Static so AddEventClickListener can show toasts and start MainActivity through it; each
     * onCreateView sets it to the current hosting activity.
     */
    public static Context appContext;
    // alarm date picker dialog
    public DatePickerDialog.OnDateSetListener alarmDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            pickedYear = year;
            // DatePicker months are zero-based, hence the + 1: picking 5 March gives monthOfYear
            // 2, pickedMonth 3 and the text "5-" plus monthName(3); the year is kept in pickedYear
            // but left out of the text.
            pickedMonth = monthOfYear + 1;
            pickedDay = dayOfMonth;
            alarmDateField.setText((pickedDay) + "-" + AppUtils.monthName(pickedMonth));
        }
    };

    // birth date picker dialog, also presets the alarm date and time
    public DatePickerDialog.OnDateSetListener birthDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            pickedYear = year;
            pickedMonth = monthOfYear + 1;
            pickedDay = dayOfMonth;
            // A checked year box leaves the year out; either form starts with day and month name,
            // the order the add listener relies on when it splits on "-".
            if (yearCheckBox.isChecked()) {
                birthDateField.setText(pickedDay + "-" + AppUtils.monthName(pickedMonth));
            } else {
                birthDateField.setText(pickedDay + "-" + AppUtils.monthName(pickedMonth)
                        + "-" + pickedYear);
            }
            // Presets the alarm to the same day at midnight, stored as "0:0", so a checked alarm
            // has a date and time even if its pickers are never opened.
            alarmDateField.setText((pickedDay) + "-" + AppUtils.monthName(pickedMonth));
            alarmHiddenTimeField.setText("0:0");
            alarmTimeField.setText(AppUtils.formatTime("0:0"));

        }
    };

    //for alarm time picker dialog
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minute) {
            // Unpadded 24-hour text such as "7:5" for 07:05 goes to the hidden field for parsing;
            // the visible field shows formatTime's version.
            alarmHiddenTimeField.setText(hourOfDay + ":" + minute);
            alarmTimeField.setText(AppUtils.formatTime(hourOfDay + ":" + minute));

        }
    };
    /**
     * Request codes: 11 tags the contact picker result, 10 the contacts read-permission request.
     */
    static final int PICK_CONTACT = 11;
    static final int REQUEST_READ_PERMISSION = 10;

    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.add_form, container, false);

        RadioButton bday = view.findViewById(R.id.rdbtmbday);
        RadioButton anni = view.findViewById(R.id.rdbtmaniversary);
        customRadio = view.findViewById(R.id.rdbtmCustomEvent);
        nameField = view.findViewById(R.id.textname);
        birthDateField = view.findViewById(R.id.textdate);
        alarmDateField = view.findViewById(R.id.textAlarmDate);
        alarmTimeField = view.findViewById(R.id.textAlarmTime);
        contactNoField = view.findViewById(R.id.textContactNo);
        smsDataField = view.findViewById(R.id.textSMSData);
        addButton = view.findViewById(R.id.btmadd);
        birthDateButton = view.findViewById(R.id.btmDate);
        alarmDateButton = view.findViewById(R.id.btmAlarmDate);
        alarmTimeButton = view.findViewById(R.id.btmAlarmTime);
        contactButton = view.findViewById(R.id.btmContactNo);

        eventTypeGroup = view.findViewById(R.id.rdgroup);

        alarmCheckBox = view.findViewById(R.id.checkBoxAlarm);
        smsCheckBox = view.findViewById(R.id.checkBoxSMS);

        pickedYear = calendar.get(Calendar.YEAR);
        pickedMonth = calendar.get(Calendar.MONTH);
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH);
        // appContext and the helpers must be set here, before onViewCreated attaches listeners
        // that use them.
        appContext = requireActivity();
        dbHelper = new ReminderDbHelper(appContext);
        dateHelper = new AppUtils();
        otherEventField = view.findViewById(R.id.textOtherEvent);
        yearCheckBox = view.findViewById(R.id.checkBoxYear);
        selectMsgButton = view.findViewById(R.id.btmSelectMsg);

        alarmHiddenTimeField = view.findViewById(R.id.textAlarmHiddenTime);

        // The same preferences hold the userId whose presence the add listener treats as a
        // signed-in user.
        prefs = requireActivity().getSharedPreferences(
                "eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);
        adContainer = view.findViewById(R.id.ll_ad_container);

        // dynamically creating the banner ad view

        AdView adaptiveAd = new AdView(requireActivity());
        // The banner is built in code and its request sent before it is attached; the ad appears
        // once the asynchronous load completes.
        adaptiveAd.setAdSize(AdSize.BANNER);
        adaptiveAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        //request the ad from admob
        AdRequest.Builder adReq = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adReq);
        adaptiveAd.loadAd(adRequest);

        if (adContainer != null) {
            // Clearing the container first keeps only this banner in it.
            adContainer.removeAllViews();
        }
        adContainer.addView(adaptiveAd);

        return view;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PERMISSION:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial; on grant the contact picker opens and answers in onActivityResult with
                // PICK_CONTACT.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cintent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(cintent, PICK_CONTACT);
                } else {
                    Toast.makeText(requireActivity(), "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests a new interstitial, and the callback replaces interstitialAd when
        // it completes.
        loadInterstitialAd();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each listener receives this fragment to reach the fields bound in onCreateView, which
        // has run by the time this method is called.
        birthDateField.setOnClickListener(new BirthDateButtonListener(this));
        birthDateButton.setOnClickListener(new BirthDateDialogListener(this));
        alarmDateField.setOnClickListener(new AlarmDateClickListener(this));
        alarmDateButton.setOnClickListener(new AlarmDateTextListener(this));
        alarmTimeField.setOnClickListener(new TimePickerClickListener(this));
        alarmTimeButton.setOnClickListener(new TimePickerOpenListener(this));
        contactNoField.setOnClickListener(new ContactPickListener(this));
        contactButton.setOnClickListener(new ContactButtonPickListener(this));
        alarmCheckBox.setOnCheckedChangeListener(new AlarmFieldsToggleListener(this));
        smsCheckBox.setOnCheckedChangeListener(new SmsHintListener(this));
        customRadio.setOnCheckedChangeListener(new CustomEventToggleListener(this));
        selectMsgButton.setOnClickListener(new RadioTextSelectListener(this, view));
        // The add listener also gets the root view, where it finds the checked event type button.
        addButton.setOnClickListener(new AddEventClickListener(this, view));
        //loading interstitial add.

        loadInterstitialAd();
    }

    /**
     * Called from both onViewCreated and onResume; requireActivity() needs the fragment attached.
     */
    public void loadInterstitialAd() {
        // load the interstitial ad
        String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        // Loading is asynchronous: interstitialAd keeps its old value until a callback sets it to
        // the new ad or, on failure, to null.
        InterstitialAd.load(requireActivity(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object obj) {
                interstitialAd = (InterstitialAd) obj;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Numbers already seen, so a number listed twice is offered once; insertion order keeps
        // the contact's own order.
        LinkedHashSet<String> noList = new LinkedHashSet<String>();
        if (PICK_CONTACT == requestCode && data != null) {
            // The picked contact's URI ends in its contact id, which selects that contact's phone
            // rows.
            String id = data.getData().getLastPathSegment();
            Cursor cursor = requireActivity().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{id}, null);

            // Phone.NUMBER and Phone.TYPE give each row's number and its type code, which
            // getTypeLabel turns into a label such as Mobile below.
            int colDisplayIndex = cursor.getColumnIndex(Phone.NUMBER);
            final int ColDisplayType = cursor.getColumnIndex(Phone.TYPE);

            // Set up a list for the number of contacts and all of their info
            final ArrayList<CharSequence> phoneNumberList = new ArrayList<CharSequence>();
            // Iterate over the number(s)
            if (cursor.getCount() > 1) {
                if (cursor.moveToFirst()) {
                    do {
                        // Get the label for that contact type (ie, Mobile,
                        // Company...)
                        final String numberCustomType = (String) Phone.getTypeLabel(getResources(),
                                cursor.getInt(ColDisplayType), "");

                        // Get the phone number
                        String number = cursor.getString(colDisplayIndex);
                        System.out.println("Before MSISDN  :"+number);
                        // Stripping spaces before the duplicate check makes "555 1234" and
                        // "5551234" one number.
                        number=number.replaceAll(" ","");
                        System.out.println("After MSISDN  :"+number);

                        // Prevents duplicate numbers
                        if (noList.add(number)) {
                            // Format the output as such:
                            String temp = numberCustomType + ": " + number;
                            System.out.println("number  :" + temp);
                            phoneNumberList.add(temp);
                        }

                        // The loop ends once moveToNext passes the last row.
                        cursor.moveToNext();
                    } while (!cursor.isAfterLast());

                    final CharSequence[] phoneNoArray = phoneNumberList.toArray(new CharSequence[]{});
                    // When deduplication leaves one entry it is filled in directly; the number
                    // starts two characters after the first colon, so "Mobile: 5551234" gives
                    // "5551234".
                    if (phoneNoArray.length == 1) {
                        String onlySelectedNo = phoneNoArray[0].toString();
                        contactNoField.setText(onlySelectedNo.substring(onlySelectedNo.indexOf(":") + 2));
                    } else {
                        // Otherwise a list dialog lets the user choose, and the same cut after ":
                        // " extracts the number.
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                        builder.setTitle("Select");
                        builder.setItems(phoneNoArray, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String input = phoneNoArray[which].toString();
                                contactNoField.setText(input.substring(input.indexOf(":") + 2));
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.setOwnerActivity(requireActivity());
                        dialog.show();
                    }

                } else {
                    // No results actions
                    System.out.println("No Contact no found");

                }
            } else if (cursor.getCount() == 1) {
                // Only one number
                if (cursor.moveToFirst()) {
                    // With exactly one phone row, the row's _ID and HAS_PHONE_NUMBER columns are
                    // read; a flag of "1" leads to a second query with the same picked id, whose
                    // first data1 value, the number, is copied as is, spaces included.
                    String contactId = cursor.getString(
                            cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    // Query the phone number of the contact
                    String has_phone_number = cursor.getString(
                            cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    if (has_phone_number.equalsIgnoreCase("1")) {
                        Cursor phones = requireActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                        phones.moveToFirst();
                        String phoneNumber = phones.getString(phones.getColumnIndex("data1"));
                        contactNoField.setText(phoneNumber);
                        phones.close();
                    }
                }
            }
            // With zero rows neither branch runs and the field keeps its text.
            cursor.close();
        }

    }

    /**
     * The first item is shown as selected, so selectedWish starts as that item; a tap changes it.
     */
    public void showWishDialog(String wishtype, final CharSequence[] wishList) {

        boolean[] checkedItems = new boolean[wishList.length];

        for (int i = 0; i < wishList.length; i++)
            checkedItems[i] = wishes.contains(wishList[i]);

        DialogInterface.OnClickListener selectdListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedWish = wishList[which].toString();
            }
        };
        selectedWish = wishList[0].toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Not cancelable, so only OK, which writes the trimmed wish, or Cancel, which leaves the
        // SMS field as it was, closes the dialog.
        builder.setTitle(wishtype + " Wishes")
                .setSingleChoiceItems(wishList, 0, selectdListener)

                .setCancelable(false)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                smsDataField.setText(selectedWish.trim());
                                dialog.dismiss();

                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

}

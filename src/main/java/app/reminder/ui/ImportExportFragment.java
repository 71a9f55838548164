/*
 * Screen for moving reminder events in and out of the app: from the phone's contacts, from a
 * BR.txt file on storage, and to or from Google Drive. Each button first checks a runtime
 * permission (request codes 15, 16 and 17) or a saved Drive sign-in (codes 1 and 2), and the flow
 * then resumes in onRequestPermissionsResult or onActivityResult. Contact import and storage
 * import and export are handed to BackgroundService as intent actions. Drive export writes every
 * stored event as one comma-separated line into a new Drive file. Drive import picks a text file
 * through the Drive picker (code 3), completes openFileTaskSource, and parses the lines into
 * ReminderDbHelper. driveClient and driveResourceClient must be set before showDriveExportDialog
 * or startDriveFileSelection runs.
 */
package app.reminder.ui;

import android.Manifest;
import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eva.app.llc.birthdayreminder.BackgroundService;
import eva.app.llc.birthdayreminder.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import androidx.activity.result.IntentSenderRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveResourceClient;
import com.google.android.gms.drive.ExecutionOptions;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.OpenFileActivityOptions;
import com.google.android.gms.drive.metadata.SearchableMetadataField;
import com.google.android.gms.drive.query.SearchableField;
import com.google.android.gms.drive.query.internal.ComparisonFilter;
import com.google.android.gms.drive.query.internal.Operator;
import com.google.android.gms.internal.drive.CreateContentsCall;
import com.google.android.gms.internal.drive.CreateFileCall;
import com.google.android.gms.internal.drive.DiscardContentsCall;
import com.google.android.gms.internal.drive.MetadataFields;
import com.google.android.gms.internal.drive.MimeType;
import com.google.android.gms.internal.drive.OpenFileIntentSenderCall;
import com.google.android.gms.internal.drive.RootFolderCall;
import com.google.android.gms.tasks.ContinuationListener;
import com.google.android.gms.tasks.OnFailureCompletionListener;
import com.google.android.gms.tasks.OnSuccessCompletionListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Tasks;

@SuppressLint("WrongConstant")
public class ImportExportFragment extends Fragment {

    /**
     * Panel holding the alarm-time controls for contact import; starts in whatever visibility the
     * layout gives it and is flipped by toggleAlarmTimeLayout.
     */
    public LinearLayout alarmTimeLayout;
    /**
     * When checked, contact import sends AlarmStatus "Yes" and requires a non-blank time in
     * hiddenAlarmTimeField.
     */
    public CheckBox alarmTimeCheckBox;
    public Button importFromContactsButton, importFromSdButton, exportToSdButton, importForContactButton, exportToDriveButton, importFromDriveButton;
    public FloatingActionButton fab;
    /**
     * Shows the picked time in the form AppUtils.formatTime gives; the import reads
     * hiddenAlarmTimeField instead.
     */
    public EditText alarmTimeField;
    /**
     * Holds the raw "hour:minute" text that is sent as the AlarmTime extra.
     */
    public EditText hiddenAlarmTimeField;
    public ImageButton alarmTimeButton;
    /**
     * Built once per view creation against the activity's support fragment manager; only the fab
     * handler uses it.
     */
    public FragmentTransaction fragmentTransaction;
    /**
     * Handed to TimePickerFragment in toggleAlarmTimeLayout, so both time fields are filled when
     * the user confirms a time.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Neither part is zero-padded, so hour 9 and minute 5 are stored as "9:5".
            hiddenAlarmTimeField.setText(hour  + ":" +  minute);
            alarmTimeField.setText(AppUtils.formatTime(hour + ":" + minute));
        }
    };

    /**
     * Both Drive clients are set either from an already-saved account in the two Drive button
     * handlers or from the sign-in result in onActivityResult cases 1 and 2; the export and import
     * methods below call driveResourceClient directly.
     */
    public DriveClient driveClient;
    public DriveResourceClient driveResourceClient;
    /**
     * Recreated by each startDriveFileSelection; onActivityResult case 3 completes its task with
     * the picked DriveId or with an exception, which fires the listeners attached in
     * startDriveFileSelection.
     */
    public TaskCompletionSource<DriveId> openFileTaskSource;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_import__export, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        importFromContactsButton = (Button) view.findViewById(R.id.btmImportFromContacts);
        exportToSdButton = (Button) view.findViewById(R.id.btmExportToSDCard);
        importFromSdButton = (Button) view.findViewById(R.id.btmImportFromSdCard);
        exportToDriveButton = (Button) view.findViewById(R.id.btmExportToGoogleDrive);
        importFromDriveButton = (Button) view.findViewById(R.id.btmImportFromGoogleDrive);
        // BackStackRecord is the FragmentTransaction implementation, created here directly on the
        // activity's support fragment manager.
        fragmentTransaction = new BackStackRecord(requireActivity().getSupportFragmentManager());

        fab = (FloatingActionButton) view.findViewById(R.id.fab);

        alarmTimeLayout = (LinearLayout) view.findViewById(R.id.importAlarmTimeLayout);
        alarmTimeCheckBox = (CheckBox) view.findViewById(R.id.checkboxForAlarmTime);
        alarmTimeField = (EditText) view.findViewById(R.id.textAlarmTimeContact);
        hiddenAlarmTimeField = (EditText) view.findViewById(R.id.textAlarmHiddenTimeContact);
        importForContactButton = (Button) view.findViewById(R.id.btmImportForContact);
        alarmTimeButton = (ImageButton) view.findViewById(R.id.btmAlarmTimeForContact);
        requireActivity().getSharedPreferences("eva.app.llc.birthdayreminder", Context.MODE_PRIVATE);

        importFromContactsButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Without READ_CONTACTS the request is made with code 16, and case 16 of
                // onRequestPermissionsResult opens the alarm panel once the permission is granted.
                if (contextutil.ContextHelper.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.READ_CONTACTS}, 16);
                }else {
                    toggleAlarmTimeLayout();
                }
            }
        });

        exportToSdButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The export starts only after the user confirms, and the permission check happens
                // inside the positive button.
                AlertDialog.Builder confirmExportDataDialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.StackedAlertDialogStyle);

                confirmExportDataDialogBuilder.setTitle("Save To SD Card");

                confirmExportDataDialogBuilder
                        .setMessage("Your data will be saved to a single file BR.txt on SD card.\n"
                                +"\nYou will later find it in folder\n"
                                +"\"BirthdayReminder\"")
                        .setNegativeButton("cancel",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                dialog.cancel();
                            }
                        })
                        .setPositiveButton("Continue",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                // Code 15 resumes in onRequestPermissionsResult, which starts the
                                // same service intent when the permission is granted.
                                if (contextutil.ContextHelper.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 15);
                                }else{
                                    Toast.makeText(requireActivity(), "Export Started ..", Toast.LENGTH_LONG).show();
                                    // Action "exportToSDCard" with method "Manual" is sent from
                                    // here and from case 15; the two intents must stay identical.
                                    Intent intent = new Intent(requireActivity(), BackgroundService.class);
                                    intent.setAction("exportToSDCard");
                                    intent.putExtra("method","Manual");
                                    requireActivity().startService(intent);
                                }
                            }
                        });
                confirmExportDataDialogBuilder.show();
            }
        });

        importFromSdButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Code 17 resumes in onRequestPermissionsResult, which calls openFilePicker once
                // reading is granted.
                if (contextutil.ContextHelper.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 17);
                }
                else{
                    openFilePicker();
                }
            }
        });

        exportToDriveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Log.i("drive-quickstart", "Start sign in");
                // Both Drive scopes must already be granted to skip sign-in; buildSignInClient
                // asks for the same pair.
                Set<Scope> requiredScopes = new HashSet<Scope>(2);
                requiredScopes.add(Drive.SCOPE_FILE);
                requiredScopes.add(Drive.SCOPE_APPFOLDER);

                // The sign-in Storage is a shared singleton, so savedAccount is read while holding
                // its lock.
                Storage signInStore = Storage.getInstance(getContext());
                GoogleSignInAccount signInAccount;
                synchronized (signInStore) {
                    signInAccount = signInStore.savedAccount;
                }
                // An account that holds only SCOPE_FILE fails containsAll and goes through sign-in
                // again with code 1.
                if (signInAccount != null && new HashSet<>(signInAccount.grantedScopes).containsAll(requiredScopes)) {
                    driveClient = Drive.getDriveClient(getContext(), signInAccount);
                    driveResourceClient = Drive.getDriveResourceClient(getContext(), signInAccount);
                    showDriveExportDialog();
                }
                else{
                    // The result arrives in onActivityResult case 1, which builds the Drive
                    // clients and then opens the export dialog.
                    startActivityForResult(buildSignInClient().getSignInIntent(), 1);
                }

            }
        });

        importFromDriveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Log.i("drive-quickstart", "Start sign in in btmImportFromGoogleDrive listner");
                // Same scope check as the export button; only the follow-up step and request code
                // 2 differ.
                Set<Scope> requiredScopes = new HashSet<Scope>(2);
                requiredScopes.add(Drive.SCOPE_FILE);
                requiredScopes.add(Drive.SCOPE_APPFOLDER);

                Storage signInStore = Storage.getInstance(getContext());
                GoogleSignInAccount signInAccount;
                synchronized (signInStore) {
                    signInAccount = signInStore.savedAccount;
                }
                if (signInAccount != null && new HashSet<>(signInAccount.grantedScopes).containsAll(requiredScopes)) {
                    driveClient = Drive.getDriveClient(getContext(), signInAccount);
                    driveResourceClient = Drive.getDriveResourceClient(getContext(), signInAccount);
                    startDriveFileSelection();
                }
                else{
                    // Case 2 of onActivityResult builds the clients and then calls
                    // startDriveFileSelection.
                    startActivityForResult(buildSignInClient().getSignInIntent(), 2);
                }

            }
        });


        fab.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Leaves this screen by putting a TabsFragment in the main container.
                fragmentTransaction.replace(R.id.main_container, new TabsFragment(1));
                fragmentTransaction.commit();
            }
        });

    }


    /**
     * Opens the system content chooser for any openable file; the pick comes back in
     * onActivityResult case 0, which accepts only a file named BR.txt.
     */
    public void openFilePicker(){
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//allow any file type//
        intent.addCategory(Intent.CATEGORY_OPENABLE);//this will make only openable files (such as a file manager address) appear in picker//
        try {
            // createChooser wraps the intent in a chooser, and ActivityNotFoundException is caught
            // in case no app can handle it.
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 0);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(requireActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {

        // The cases match the codes passed to requestPermissions above: 15 for writing storage, 17
        // for reading it, 16 for contacts.
        switch (requestCode) {

            case 15: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireActivity(),"Export Started ..",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(requireActivity(), BackgroundService.class);
                    intent.setAction("exportToSDCard");
                    intent.putExtra("method","Manual");
                    requireActivity().startService(intent);

                } else {
                    // After a denial this is false when the system will no longer show the prompt,
                    // so the user is offered a dialog that leads to the app's settings page
                    // instead.
                    boolean showRationale = requireActivity().shouldShowRequestPermissionRationale( Manifest.permission.WRITE_EXTERNAL_STORAGE );

                    if (!showRationale) {
                        // user also CHECKED "never ask again"
                        // you can either enable some fall back,
                        // disable features of your app
                        // or open another dialog explaining
                        // again the permission and directing to
                        // the app setting

                        // Create the Builder class
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

                        // Set the alert dialog title
                        builder.setTitle("Write External Storage disabled");

                        // Set the dialog message
                        builder.setMessage("Please enable write external storage permission.")
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent i = new Intent();
                                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // A "package:" URI with this app's package name
                                                // makes the details-settings screen open on this
                                                // app.
                                                i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                                startActivity(i);
                                            }
                                        })
                                .setNegativeButton("CANCEL",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Toast.makeText(requireActivity(),"Permission denied",Toast.LENGTH_LONG).show();
                                                dialog.cancel();
                                            }
                                        });

                        // Create the alert dialog
                        AlertDialog dialog = builder.create();

                        // Show the alert dialog
                        dialog.show();

                    }
                    else{
                        Toast.makeText(requireActivity(),"Permission denied",Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }

            case 17: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();

                } else {
                    // Same handling as case 15, but for reading storage; on grant it goes straight
                    // to the file picker.
                    boolean showRationale = requireActivity().shouldShowRequestPermissionRationale( Manifest.permission.READ_EXTERNAL_STORAGE );

                    if (!showRationale) {
                        // user also CHECKED "never ask again"
                        // you can either enable some fall back,
                        // disable features of your app
                        // or open another dialog explaining
                        // again the permission and directing to
                        // the app setting

                        // Create the Builder class
                        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

                        // Set the alert dialog title
                        builder.setTitle("Read External Storage disabled");

                        // Set the dialog message
                        builder.setMessage("Please enable read external storage permission.")
                                .setCancelable(false)
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Intent i = new Intent();
                                                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                                startActivity(i);
                                            }
                                        })
                                .setNegativeButton("CANCEL",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                Toast.makeText(requireActivity(),"Permission denied",Toast.LENGTH_LONG).show();
                                                dialog.cancel();
                                            }
                                        });

                        // Create the alert dialog
                        AlertDialog dialog = builder.create();

                        // Show the alert dialog
                        dialog.show();

                    }
                    else{
                        Toast.makeText(requireActivity(),"Permission denied",Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }


            // Contacts denial only shows a toast; unlike cases 15 and 17 there is no settings
            // dialog.
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toggleAlarmTimeLayout();
                } else {
                    Toast.makeText(requireActivity(), "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;


        }


        // other 'case' lines to check for other
        // permissions this app might request
    }

    /*
    This method shows a drop-down linear layout that allows the user to input alarm time for the incoming contacts
     */
    public void toggleAlarmTimeLayout(){

        // Any state other than GONE, including INVISIBLE, is treated as shown, and the panel is
        // hidden.
        if(alarmTimeLayout.getVisibility() == View.GONE){
            alarmTimeLayout.setVisibility(View.VISIBLE);
        }else{
            alarmTimeLayout.setVisibility(View.GONE);
        }

        // The listeners below are set again on every toggle; each set call replaces the previous
        // listener, so repeated toggles do not stack handlers.
        alarmTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerFragment timePicker = new TimePickerFragment();
                timePicker.timeSetListener = timeSetListener;
                // mFragmentManager is this fragment's own fragment manager field, used to show the
                // time picker dialog.
                timePicker.show(mFragmentManager, "time picker");
            }
        });

        alarmTimeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox enables the time field and its button, and tints the button with
                // IconColor when enabled or IconColor2 when disabled.
                if(isChecked){
                    alarmTimeField.setEnabled(true);
                    alarmTimeButton.setEnabled(true);
                    alarmTimeButton.setColorFilter(requireActivity().getResources().getColor(R.color.IconColor));
                }
                else{
                    alarmTimeField.setEnabled(false);
                    alarmTimeButton.setEnabled(false);
                    alarmTimeButton.setColorFilter(requireActivity().getResources().getColor(R.color.IconColor2));
                }
            }
        });

        importForContactButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // When the box is checked and no time was picked, the hidden field is empty, so
                // only a toast is shown and no service starts. When the box is unchecked, the
                // service gets AlarmStatus "No" and an empty AlarmTime.
                boolean importContacts = true;
                String alarmStatus = "Yes";
                String alarmTime = "";
                if(alarmTimeCheckBox.isChecked()){
                    alarmTime = hiddenAlarmTimeField.getText().toString();
                    if("".equalsIgnoreCase(alarmTime)){
                        importContacts = false;
                        Toast.makeText(getContext(),"Alarm Time cannot be blank",Toast.LENGTH_LONG).show();
                    }
                }else{
                    alarmStatus = "No";
                }
                if(importContacts){
                    Toast.makeText(requireActivity(),"Import Started ..",Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(requireActivity(), BackgroundService.class);
                    // The service receives action "importFromContacts"; AlarmTime carries the raw
                    // unpadded text, for example "9:5".
                    intent.setAction("importFromContacts");
                    intent.putExtra("AlarmStatus", alarmStatus);
                    intent.putExtra("AlarmTime",alarmTime);
                    requireActivity().startService(intent);
                }

            }
        });

    }

    // Sign-in client based on the default sign-in options plus the Drive scope.
    public GoogleSignInClient buildSignInClient() {
        // The fields of DEFAULT_SIGN_IN are copied one by one so that a new options object can be
        // built with the extra scopes merged in.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
        boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
        boolean idTokenRequested = defaultOptions.idTokenRequested;
        String serverClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        Map<Integer, GoogleSignInOptionsExtension> extensions = GoogleSignInOptions.extensionMap(defaultOptions.extensions);
        String logSessionId = defaultOptions.logSessionId;
        // Both Drive scopes are added to the copied set; since it is a HashSet, a scope that was
        // already present is not duplicated.
        Scope driveScope = Drive.SCOPE_FILE;
        // The second Drive scope too, so the stored account passes the buttons' scope check next time.
        Scope[] extraScopes = new Scope[]{Drive.SCOPE_APPFOLDER};
        scopes.add(driveScope);
        scopes.addAll(Arrays.asList(extraScopes));
        // When SCOPE_GAMES is in the set, SCOPE_GAMES_LITE is removed, so the two
        // are never requested together.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope scopeToRemove = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(scopeToRemove)) {
                scopes.remove(scopeToRemove);
            }
        }
        // driveScope was added just above, so scopes is never empty here. SCOPE_OPENID is
        // therefore added whenever idTokenRequested is true.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPENID);
        }
        // The options object is rebuilt from the copied values and the merged scope list, so only
        // the scopes differ from the defaults.
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        // The client is bound to getContext(); buttons use its sign-in intent with code 1 for
        // export and code 2 for import.
        return new GoogleSignInClient(getContext(), options);
    }

    public void showDriveExportDialog(){
        AlertDialog.Builder confirmExportDriveDialogBuilder = new AlertDialog.Builder(requireActivity(), R.style.StackedAlertDialogStyle);

        confirmExportDriveDialogBuilder.setTitle("Export to Google Drive");

        // The current date becomes part of the Drive file name shown in the dialog and passed on
        // to the export.
        final Calendar cal = Calendar.getInstance();

        // Calendar.MONTH counts from zero, so month index 2 is passed to formatMonth as 3. The day
        // is not zero-padded, so day 7 appears as "7".
        final String formattedDate = cal.get(Calendar.DATE) + "-" + AppUtils.formatMonth(cal.get(Calendar.MONTH) + 1) + "-"  + cal.get(Calendar.YEAR);

        confirmExportDriveDialogBuilder
                .setMessage("Your data will be saved to a single file \"BR_"+formattedDate+".txt\" on Google Drive.")
                .setNegativeButton("cancel",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Continue",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // Both Drive calls are started at once; the file is written only after
                        // both have finished.
                        final Task rootFolderTask = driveResourceClient.doCall(0, new RootFolderCall());
                        final Task createContentsTask = driveResourceClient.doCall(1, new CreateContentsCall());
                        Toast.makeText(getContext(),"Export Started ..",Toast.LENGTH_LONG).show();
                        // Wait for both the root folder and the new contents before writing the file
                        Collection<Task> tasks = Arrays.asList(new Task[]{rootFolderTask, createContentsTask});
                        Task allTasksDone;
                        // The list here holds exactly two tasks, so the else branch runs and
                        // builds a when-all task by hand.
                        if (tasks.isEmpty()) {
                            allTasksDone = Tasks.forResult(null);
                        } else {
                            for (Task task : tasks) {
                                Objects.requireNonNull(task, "null tasks are not accepted");
                            }
                            TaskImpl<Void> whenAllTask = new TaskImpl<>();
                            // The counter is registered for success, failure and cancellation of
                            // each input, so whenAllTask finishes once both inputs have finished
                            // in any way.
                            Tasks.WhenAllCounter whenAllListener = new Tasks.WhenAllCounter(tasks.size(), whenAllTask);
                            for (Task task : tasks) {
                                Executor directExecutor = TaskExecutors.DIRECT;
                                // DIRECT runs the counter on whatever thread completes the input
                                // task.
                                task.addOnSuccessListener(directExecutor, whenAllListener);
                                task.addOnFailureListener(directExecutor, whenAllListener);
                                task.addOnCanceledListener(directExecutor, whenAllListener);
                            }
                            allTasksDone = whenAllTask;
                        }
                        // The continuation is given both source tasks and formattedDate, so it can
                        // read their results after the when-all step.
                        DriveExportContinuation exportContinuation = new DriveExportContinuation(ImportExportFragment.this, rootFolderTask, createContentsTask, formattedDate);
                        TaskImpl allTasksImpl = (TaskImpl) allTasksDone;
                        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                        TaskImpl exportTask = new TaskImpl<>();
                        // A listener is added straight into the task's list, so
                        // runListenersIfComplete must follow it; otherwise a task that has already
                        // finished would never call the new listener.
                        allTasksImpl.listeners.add(new ContinuationListener<>(mainExecutor, exportContinuation, exportTask, 1));
                        allTasksImpl.runListenersIfComplete();
                        // Success and failure callbacks are attached to exportTask on the main
                        // thread, each followed by a run-if-complete so they also fire if
                        // exportTask has already finished.
                        ExportResultCallback resultCallback = new ExportResultCallback(ImportExportFragment.this);
                        OnSuccessCompletionListener successListener = new OnSuccessCompletionListener<>(mainExecutor, resultCallback);
                        exportTask.listeners.add(successListener);
                        // keep registers the listener with the activity so it is dropped along
                        // with the activity, as the activity-scoped Task listener methods do.
                        TaskImpl.ActivityListeners.forActivity(requireActivity()).keep(successListener);
                        exportTask.runListenersIfComplete();
                        FileCreateFailureListener failureCallback = new FileCreateFailureListener(ImportExportFragment.this);
                        OnFailureCompletionListener failureListener = new OnFailureCompletionListener<>(mainExecutor, failureCallback);
                        exportTask.listeners.add(failureListener);
                        TaskImpl.ActivityListeners.forActivity(requireActivity()).keep(failureListener);
                        exportTask.runListenersIfComplete();
                    }
                });
        confirmExportDriveDialogBuilder.show();
    }

    public void showToast(String message){
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void startDriveFileSelection(){

        SearchableMetadataField mimeTypeField = SearchableField.MIME_TYPE;
        Preconditions.checkNotNull(mimeTypeField, "Field may not be null.");
        // Restricts the Drive picker to files whose MIME type equals text/plain.
        ComparisonFilter filter = new ComparisonFilter<>(Operator.EQUALS, mimeTypeField, "text/plain");
        filter.operator.describe(filter.field);
        Preconditions.checkState(true, "FullTextSearchFilter cannot be used as a selection filter");
        // A selection filter and a MIME type list cannot be used together, so the list stays empty
        // and the text/plain limit comes from the filter alone.
        String[] mimeTypes = new String[0];
        if (mimeTypes.length > 0) {
            throw new IllegalStateException("Cannot use a selection filter and set mimetypes simultaneously");
        }

        OpenFileActivityOptions openOptions = new OpenFileActivityOptions("Select BR.txt", mimeTypes, filter, null, null);

        // A new source replaces the previous one, so case 3 of onActivityResult completes only the
        // latest selection.
        openFileTaskSource = new TaskCompletionSource<>();

        // Asks Drive for the IntentSender that opens its file picker.
        Task openFileTask =
                driveClient.doCall(0, new OpenFileIntentSenderCall(openOptions));

        DriveReadCallback intentCallback = new DriveReadCallback(this, 1);
        Objects.requireNonNull(openFileTask);
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        // The intent-sender task is continued on the main thread with intentCallback.
        openFileTask.continueWith(mainExecutor, intentCallback);

        // The picked file id arrives through onActivityResult with request code 3
        TaskImpl<DriveId> driveIdTask = openFileTaskSource.task;
        // A picked DriveId goes to fileSelectedCallback; the exception set by case 3 when no data
        // came back goes to noFileCallback.
        DriveReadCallback fileSelectedCallback = new DriveReadCallback(this, 0);
        Objects.requireNonNull(driveIdTask);
        OnSuccessCompletionListener successListener = new OnSuccessCompletionListener<>(mainExecutor, fileSelectedCallback);
        driveIdTask.listeners.add(successListener);
        TaskImpl.ActivityListeners.forActivity(requireActivity()).keep(successListener);
        // Each listener is added directly to the task list, so it is followed by
        // runListenersIfComplete in case the task is already done.
        driveIdTask.runListenersIfComplete();
        DriveNoFileCallback noFileCallback = new DriveNoFileCallback(this, 0);
        OnFailureCompletionListener<DriveId> failureListener = new OnFailureCompletionListener<>(mainExecutor, noFileCallback);
        driveIdTask.listeners.add(failureListener);
        TaskImpl.ActivityListeners.forActivity(requireActivity()).keep(failureListener);
        driveIdTask.runListenersIfComplete();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Codes: 0 is the storage file chooser, 1 is sign-in for export, 2 is sign-in for import,
        // and 3 is the Drive file picker.
        switch (requestCode) {
            case 0:
                if (resultData!=null) {
                    Uri uri = resultData.getData();
                    System.out.println("File Uri: " + uri.toString());
                    // Get the File path from the Uri
                    String path = getFilePathFromUri(requireActivity(), uri);
                    System.out.println("File Path: " + path);

                    // Only the part after the last slash is compared, and case is ignored. So
                    // "/sdcard/BirthdayReminder/br.TXT" passes, while a null path becomes "" and
                    // gets the wrong-file toast.
                    String subString = path == null ? "" : path.substring(path.lastIndexOf("/")+1);
                    if("BR.txt".equalsIgnoreCase(subString)){
                        Toast.makeText(requireActivity(),"Import Started ..",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(requireActivity(), BackgroundService.class);
                        intent.setAction("importFromSdCard");
                        intent.putExtra("path",path);
                        requireActivity().startService(intent);
                    }else{
                        Toast.makeText(requireActivity(), "Wrong file selected. Please select BR.txt file.", Toast.LENGTH_LONG).show();
                    }

                }
                break;
            case 1:
                Log.i("drive-quickstart", "Sign in request code"+resultData);
                // resultCode is not checked; only a null intent skips the step silently.
                if (resultData != null) {
                    Log.i("drive-quickstart", "Signed in successfully.");
                    try{
                        // getResult on a failed sign-in task throws a RuntimeException, which the
                        // catch below reports as a cancelled login.
                        final Task<GoogleSignInAccount> getAccountTask =GoogleSignIn.getSignedInAccountFromIntent(resultData);
                        driveClient = Drive.getDriveClient(getContext(), getAccountTask.getResult());
                        driveResourceClient = Drive.getDriveResourceClient(getContext(), getAccountTask.getResult());
                        showDriveExportDialog();
                    }catch (RuntimeException RExp){
                        Toast.makeText(getContext(), "Login Canceled.", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 2:
                Log.i("drive-quickstart", "Sign in request code for Import"+resultData);
                if (resultData != null) {
                    Log.i("drive-quickstart", "Signed in successfully.");
                    try{
                        final Task<GoogleSignInAccount> getAccountTask =GoogleSignIn.getSignedInAccountFromIntent(resultData);
                        driveClient = Drive.getDriveClient(getContext(), getAccountTask.getResult());
                        driveResourceClient = Drive.getDriveResourceClient(getContext(), getAccountTask.getResult());
                        Toast.makeText(getContext(), "Logged in successfully", Toast.LENGTH_LONG).show();
                        startDriveFileSelection();
                    }catch (RuntimeException RExp){
                        Toast.makeText(getContext(), "Login Canceled.", Toast.LENGTH_LONG).show();
                    }
                }
                break;

            case 3:
                Log.i("drive-quickstart", "Open item from google drive"+resultData);
                if (resultData == null) {
                    // With no data the selection task fails, which sends control to the
                    // DriveNoFileCallback attached in startDriveFileSelection.
                    openFileTaskSource.task.setException(new RuntimeException("Unable to open file"));
                }
                else {
                    // The picked file's id is read from the "response_drive_id" extra and used to
                    // complete the selection task, which triggers the success listener.
                    DriveId driveId = resultData.getParcelableExtra("response_drive_id");

                    openFileTaskSource.task.setResult(driveId);
                }
                break;
        }
        // super runs after every case, including codes this switch does not handle.
        super.onActivityResult(requestCode, resultCode, resultData);
    }



    /**
     * For a content URI, looks up the DATA column of the first row; for a file URI, returns its
     * path. Any other scheme returns null. Any exception during the lookup, such as a missing
     * column or a null cursor, also gives null.
     */
    public static String getFilePathFromUri(Context con, Uri uri) {

        String filePath = null;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                Cursor cursor = con.getContentResolver().query(uri, new String[]{ MediaStore.Images.ImageColumns.DATA }, null, null, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                if(cursor.moveToFirst()) {
                    filePath = cursor.getString(column_index);
                    System.out.println("Hello : inside if path = "+filePath);
                    if(filePath != null){
                        // The cursor is closed before the early return as well as on the normal
                        // path below.
                        cursor.close();
                        return filePath;
                    }

                }
                cursor.close();
            } catch (Exception e) {
                // Eat it
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
            return filePath;
        }

        return null;
    }


    /**
     * Expects a finished task holding DriveContents. It imports the text line by line, closes the
     * reader, marks the contents closed and discards them, since nothing was changed. Any failure
     * closes the reader and is rethrown wrapped in an IOException, including a
     * NumberFormatException from importCsvData.
     */
    public Task importDriveContents(final Task task) throws IOException {
        DriveContents contents = (DriveContents) task.getResult();
        BufferedReader reader = new BufferedReader(new InputStreamReader(contents.getInputStream()));
        try {
            Toast.makeText(requireActivity(), "Import Started from google drive", Toast.LENGTH_LONG).show();
            importCsvData(reader);
            reader.close();
            GoogleApi apiClient = driveResourceClient;
            Objects.requireNonNull(apiClient);
            // checkState throws when these contents were already closed, so the same DriveContents
            // cannot be discarded twice.
            Preconditions.checkState(!contents.isClosed(), "DriveContents is already closed");
            contents.markClosed();
            // The returned discard task becomes the result of the caller's chain.
            return apiClient.doCall(1, new DiscardContentsCall(contents));

        } catch (Throwable throwable) {
            reader.close();
            throw new IOException(throwable);
        }
    }

    /**
     * Both tasks must already have succeeded, because getResult is read directly. The first
     * supplies the parent folder and the second the new file contents. fileName is the date text
     * from showDriveExportDialog.
     */
    public Task exportDataToDrive(final Task rootTask, final Task createContentsTask, String fileName) throws IOException {
        DriveFolder parent = (DriveFolder) rootTask.getResult();
        DriveContents ct = (DriveContents) createContentsTask.getResult();
        OutputStream content = ct.getOutputStream();
        ReminderDbHelper dataBaseHelper = new ReminderDbHelper(getContext());
        Cursor cursor = dataBaseHelper.queryAllEvents();
        // OutputStreamWriter uses the platform default charset, and importDriveContents reads the
        // text back with the same default.
        Writer out = new OutputStreamWriter(content);

        while(cursor.moveToNext()) {
            try {
                StringBuilder builder = new StringBuilder();
                // Each event becomes twelve comma-joined columns, 0 to 11, with no quoting; a null
                // column is written as the text "null" by string concatenation.
                builder.append(cursor.getString(0) + "," +
                        cursor.getString(1) + "," +
                        cursor.getString(2) + "," +
                        cursor.getString(3) + "," +
                        cursor.getString(4) + "," +
                        cursor.getString(5) + "," +
                        cursor.getString(6) + "," +
                        cursor.getString(7) + "," +
                        cursor.getString(8) + "," +
                        cursor.getString(9) + "," +
                        cursor.getString(10) + "," +
                        cursor.getString(11));
                out.append(builder);
                out.append("\n");
            } catch (Throwable ignored) {
                // rows that fail to write are skipped
            }
        }
        cursor.close();
        // Closing the writer flushes the buffered text into the contents stream, which has to
        // happen before CreateFileCall hands ct to Drive.
        out.close();
        out.close();

        MetadataBundle changeSet = MetadataBundle.create();

        // The title comes out as "BR_" plus the date text plus ".txt", matching the name shown in
        // the export dialog.
        String title = "BR_" + fileName + ".txt";

        Preconditions.checkNotNull(title, "Title cannot be null.");

        changeSet.put(MetadataFields.TITLE, title);
        changeSet.put(MetadataFields.MIME_TYPE, "text/plain");
        // The new file is created as plain text and starred.
        changeSet.put(MetadataFields.STARRED, true);
        MetadataChangeSet createOptions = new MetadataChangeSet(changeSet);

        GoogleApi apiClient = driveResourceClient;
        Objects.requireNonNull(apiClient);
        ExecutionOptions executionOptions = new ExecutionOptions(null, false, 0);
        // With text/plain set above, the parsed type is neither a shortcut nor a folder, so this
        // check passes.
        MimeType mimeType = MimeType.parse(createOptions.bundle.get(MetadataFields.MIME_TYPE));
        if (mimeType != null && (mimeType.isShortcut() || mimeType.value.equals("application/vnd.google-apps.folder"))) {
            throw new IllegalArgumentException("May not create shortcut files using this method. Use DriveFolder.createShortcutFile() instead.");
        }
        // Creates the file in the root folder with the written contents; the returned task feeds
        // the success and failure listeners on exportTask.
        return apiClient.doCall(1, new CreateFileCall(parent, createOptions, ct, executionOptions));

    }

    // Starts the Drive file picker intent for request code 3.
    public Void launchOpenFileIntent(Task task) {
        IntentSender intentSender = (IntentSender) task.getResult();
        // mHost is null when the fragment is not attached to an activity, and launching is refused
        // in that case.
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager",
                    "Fragment " + this
                    + " received the following in startIntentSenderForResult() requestCode: 3 IntentSender: " + intentSender
                    + " fillInIntent: " + null + " options: " + null);
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        // The launcher exists only when the fragment manager's host is a FragmentActivity.
        if (fragmentManager.mStartIntentSenderForResult == null) {
            Objects.requireNonNull(fragmentManager.mHost);
            throw new IllegalStateException("Starting intent sender with a requestCode requires a FragmentActivity host");
        }
        IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
        FragmentManager.LaunchedFragmentInfo launchedInfo = new FragmentManager.LaunchedFragmentInfo(mWho, 3);
        // The pending launch is recorded with this fragment's mWho and code 3; the fragment
        // manager uses this record to route the result back to this fragment.
        fragmentManager.mLaunchedFragments.addLast(launchedInfo);
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Fragment " + this + "is launching an IntentSender for result ");
        }
        fragmentManager.mStartIntentSenderForResult.launch(request);
        // Returns null because the method's type is Void and the only result is the launch itself.
        return null;
    }


    /**
     * Each line is split on commas and treated as one event. A line with 11 fields is imported
     * with "" as the last value; a line with 12 fields uses its own last value. The event is
     * inserted only when countMatchingEvents finds no equal stored event, so importing the same
     * file twice adds nothing. Any other field count shows a toast and stops reading; events
     * inserted before that line stay in the database.
     */
    public void importCsvData(BufferedReader reader) throws IOException {
        ReminderDbHelper dataBaseHelper = new ReminderDbHelper(getContext());
        Log.println(Log.ASSERT,"dataBaseHelper",dataBaseHelper + "---");
        String name = "", nameInput;
        Integer i = 0, j = 0;
        String[] row = {};

        // one row per line, until the file ends
        while ((nameInput = reader.readLine()) != null) {
            // split drops trailing empty strings, so a 12-field line whose last field is empty
            // yields 11 fields and is stored with "" just the same.
            row = nameInput.split(",");

            System.out.println("Length : "+row.length);
            if(row.length == 11){
                // Fields 3, 4, 6 and 7 are parsed as integers; non-numeric text such as "null"
                // throws a NumberFormatException out of this method. Field 2 is not part of the
                // duplicate match but is stored on insert.
                j = dataBaseHelper.countMatchingEvents(row[0],row[1], Integer.parseInt(row[3]), Integer.parseInt(row[4]), row[5],Integer.parseInt(row[6]), Integer.parseInt(row[7]), row[8], row[9], row[10],"");
                if(j == 0){
                    dataBaseHelper.insertEvent(row[0],row[1], row[2], Integer.parseInt(row[3]), Integer.parseInt(row[4]), row[5],Integer.parseInt(row[6]), Integer.parseInt(row[7]), row[8], row[9], row[10], "");
                    i++;
                }
            }else if(row.length == 12){
                j = dataBaseHelper.countMatchingEvents(row[0],row[1], Integer.parseInt(row[3]), Integer.parseInt(row[4]), row[5],Integer.parseInt(row[6]), Integer.parseInt(row[7]), row[8], row[9], row[10], row[11]);
                if(j == 0){
                    dataBaseHelper.insertEvent(row[0],row[1], row[2], Integer.parseInt(row[3]), Integer.parseInt(row[4]), row[5],Integer.parseInt(row[6]), Integer.parseInt(row[7]), row[8], row[9], row[10], row[11]);
                    i++;
                }
            }
            else{
                // The break ends the import at the first line with an unexpected field count, and
                // the rest of the file is skipped.
                showToast("Wrong file selected. Please select BAR_(DATE).txt file.");
                break;
            }
            if(i < 2){
                name = i + " Event Imported";
            }else{
                name = i + " Events Imported";
            }


        }
    }



}

/*
 * Opens the system contact picker for the update screen, first asking for READ_CONTACTS if it is
 * not yet granted.
 */
package app.reminder.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import eva.app.llc.birthdayreminder.Update;

public class PickContactClickListener implements View.OnClickListener {

    public final Update activity;

    public PickContactClickListener(final Update activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (contextutil.ContextHelper.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // Request code 10 comes back in the activity's permission result callback; this tap
            // does not open the picker itself.
            activityutil.ActivityHelper.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 10);
        } else {

            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // The chosen contact comes back to the activity's onActivityResult under request code
            // 11.
            activity.startActivityForResult(intent, 11);
        }


    }
}

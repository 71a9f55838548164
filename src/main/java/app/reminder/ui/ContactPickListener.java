package app.reminder.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import contextutil.ContextHelper;

public class ContactPickListener implements View.OnClickListener {
    public final AddEventFragment addEventFragment;

    @Override
    public void onClick(View view) {
        // only every other click goes on
        if ((++AddEventFragment.lastRequestCode % 2) == 0) {
            return;
        }
        // check for permission
        if (ContextHelper.checkSelfPermission(addEventFragment.i(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // request for permission
            addEventFragment.A.d0(
                    new String[]{Manifest.permission.READ_CONTACTS},
                    10);
        } else {
            // permission already granted, let the user pick a contact
            addEventFragment.A.r0(
                    new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI),
                    11);
        }
    }

    public ContactPickListener (AddEventFragment fragment) {
        this.addEventFragment = fragment;
    }
}

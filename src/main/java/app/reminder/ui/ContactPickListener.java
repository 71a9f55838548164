/*
 * Click handler that, for clicks passing a shared counter, either asks for READ_CONTACTS through
 * AddEventFragment or opens the system contact picker. The fragment receives the outcome under
 * REQUEST_READ_PERMISSION or PICK_CONTACT.
 */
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
        if ((++AddEventFragment.contactFieldClickCount % 2) == 0) {
            // The count is incremented before the test, so a click that leaves it even stops here
            // and a click that leaves it odd goes on.
            return;
        }
        // check for permission
        if (ContextHelper.checkSelfPermission(addEventFragment.requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // request for permission
            addEventFragment.requestPermissions(
                    new String[]{Manifest.permission.READ_CONTACTS},
                    AddEventFragment.REQUEST_READ_PERMISSION);
        } else {
            // permission already granted, let the user pick a contact
            addEventFragment.startActivityForResult(
                    new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI),
                    AddEventFragment.PICK_CONTACT);
        }
    }

    public ContactPickListener (AddEventFragment fragment) {
        this.addEventFragment = fragment;
    }
}

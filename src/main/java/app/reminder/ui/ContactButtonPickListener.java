/*
 * Click handler for an AddEventFragment's contact button. Both request codes are AddEventFragment
 * constants, so the fragment's result handlers must compare against the same ones.
 */
package app.reminder.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.view.View;

import contextutil.ContextHelper;

/**
 * Opens the contact picker with request code 11. Without READ_CONTACTS it only requests the
 * permission with code 10, so the picker does not open on that tap.
 */
public class ContactButtonPickListener implements View.OnClickListener {

    public final AddEventFragment fragment;

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        if (ContextHelper.checkSelfPermission(fragment.requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.READ_CONTACTS};
            // Asking through the fragment sends the answer to the fragment's
            // onRequestPermissionsResult, not to the activity's.
            fragment.requestPermissions(permissions, AddEventFragment.REQUEST_READ_PERMISSION);
            return;
        }

        // Picking from Contacts.CONTENT_URI returns a whole contact's URI in the result data.
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        fragment.startActivityForResult(pickContactIntent, AddEventFragment.PICK_CONTACT);
    }

    public ContactButtonPickListener(AddEventFragment fragment) {
        this.fragment = fragment;
    }
}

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
        if (y.a_2.a(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            x.b_2.b(activity, new String[]{Manifest.permission.READ_CONTACTS}, 10);
        } else {

            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            activity.startActivityForResult(intent, 11);
        }


    }
}

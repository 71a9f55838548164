/*
 * Click handler for a MoreInfoNotification activity; it checks and requests the permission through
 * ContextHelper and ActivityHelper.
 */
package app.reminder.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import activityutil.ActivityHelper;
import contextutil.ContextHelper;

import eva.app.llc.birthdayreminder.MoreInfoNotification;

/**
 * The call button: calls contactNo, or asks for CALL_PHONE with code 13, whose answer places the
 * call.
 */
public class CallClickListener implements View.OnClickListener {
    public final MoreInfoNotification notification;

    public CallClickListener(MoreInfoNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        // The check runs on every tap, because the permission can be revoked between taps.
        if (ContextHelper.checkSelfPermission(notification, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // On this path the tap ends with the request; onClick places no call.
            ActivityHelper.requestPermissions(notification, new String[]{Manifest.permission.CALL_PHONE}, 13);
        } else {
            // ACTION_CALL dials at once without the dialer's confirmation, which is why CALL_PHONE
            // is required.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + notification.contactNo));
            notification.startActivity(intent);
        }
    }
}

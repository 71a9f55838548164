/*
 * Click handler for a MoreInfoNotification activity that builds a plain-text send intent aimed at
 * the WhatsApp package.
 */
package app.reminder.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.MoreInfoNotification;

/**
 * Shares smsData through WhatsApp, "." when it is empty; without WhatsApp it only toasts.
 */
public class WhatsAppShareListener implements View.OnClickListener {
    public final MoreInfoNotification notification;

    public WhatsAppShareListener(MoreInfoNotification notification) {
        this.notification = notification;
    }

    @Override
    public void onClick(View view) {
        String text = notification.smsData;
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("text/plain");
        // Only null or empty text is replaced; text made only of spaces is sent as it is.
        waIntent.putExtra(Intent.EXTRA_TEXT, (text == null || "".equalsIgnoreCase(text)) ? "." : text);
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is how
            // this check works; its return value is unused.
            notification.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            // setPackage skips the app chooser and sends the intent straight to that app.
            waIntent.setPackage("com.whatsapp");
            notification.startActivity(waIntent);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(notification, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
        }
    }
}

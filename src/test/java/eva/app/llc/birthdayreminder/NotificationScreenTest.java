/*
 * Robolectric tests of MoreInfoNotification, the screen opened from a notification. open builds it
 * from the extras a notification carries; each test then presses its buttons and checks the
 * intents it starts, the permission request, the toasts and the texts. assertOpensMain is the
 * shared exit check: every way out must start the main screen with AddNewItemFlag 1 and finish
 * this screen. smsPressCount is static and so shared between instances, which is why the test that
 * counts presses resets it first.
 */
package eva.app.llc.birthdayreminder;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen as today's notification opens it. */
    private MoreInfoNotification open(String smsStatus, String smsData) {
        // smsStatus and smsData drive the SMS and share buttons, and contactNo 555 reappears in
        // the sms: and tel: URIs checked below.
        Intent i = new Intent(app, MoreInfoNotification.class).putExtra("name", "Ann").putExtra("occasion", "Birthday")
                .putExtra("smsStatus", smsStatus).putExtra("contactNo", "555").putExtra("smsData", smsData);
        return Robolectric.buildActivity(MoreInfoNotification.class, i).setup().get();
    }

    private static void assertOpensMain(MoreInfoNotification screen) {
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default 0 makes a missing extra fail this check, not only a wrong value.
        assertEquals(1, main.getIntExtra("AddNewItemFlag", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void greetsAndClosesToTheMainScreen() {
        MoreInfoNotification screen = open("No", "Happy");
        assertEquals("Hello its Ann's Birthday today. Wish Ann a sweet Birthday.", screen.messageText.getText().toString());
        screen.closeButton.performClick();
        assertOpensMain(screen);
        // A fresh screen, because the first one is already finishing; back must leave the same way
        // as the close button.
        screen = open("No", "Happy");
        screen.onBackPressed();
        assertOpensMain(screen);
    }

    @Test
    public void buttonsMessageCallAndShare() {
        MoreInfoNotification screen = open("No", "Happy");
        // The SMS button starts SENDTO on sms:555 with smsData as the sms_body extra.
        screen.smsButton.performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:555", sms.getDataString());
        assertEquals("Happy", sms.getStringExtra("sms_body"));

        screen.callButton.performClick();
        // Without CALL_PHONE granted, the call button requests the permission under code 13
        // instead of calling.
        assertEquals(13, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(app).clearNextStartedActivities(); // the permission request
        // A denied result only toasts and starts nothing; a granted result with the same code
        // places the call to tel:555.
        screen.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.onRequestPermissionsResult(13, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:555", shadowOf(screen).getNextStartedActivity().getDataString());
        // Once the permission is already held, the button starts ACTION_CALL at once without
        // asking.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.callButton.performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(screen).getNextStartedActivity().getAction());

        screen.shareButton.performClick();
        // Sharing needs the com.whatsapp package; until it is installed in the shadow package
        // manager, only a toast appears.
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        screen.shareButton.performClick();
        assertEquals("Happy", shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // Empty smsData is expected to be shared as the text "." and still be aimed at
        // com.whatsapp.
        screen = open("No", "");
        screen.shareButton.performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(".", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anSmsAlreadySentIsSentAgainOnTheSecondPress() {
        // Reset because the static press count would otherwise carry over from whichever test ran
        // before.
        MoreInfoNotification.smsPressCount = 0;
        // smsStatus "send" marks the message as already sent: the first press only explains this,
        // and the second opens the SMS app with a body of a single space.
        MoreInfoNotification screen = open("send", "Happy");
        screen.smsButton.performClick();
        assertEquals("Message \"Happy\" already sent to Ann. Press again to send new message.", screen.smsStatusText.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        screen.smsButton.performClick();
        assertEquals(" ", shadowOf(screen).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void monthCountShowsInADialog() {
        Intent i = new Intent(app, MoreInfoNotification.class).putExtra("eventMsg", "Hi, There is 1 Birthday and 0 anniversary this month.");
        MoreInfoNotification screen = Robolectric.buildActivity(MoreInfoNotification.class, i).setup().get();
        // No idle is needed here; the dialog is already showing when setup returns.
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(count.isShowing());
        assertEquals("Count", shadowOf(count).getTitle().toString());
        assertEquals("Hi, There is 1 Birthday and 0 anniversary this month.", ((TextView) count.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity()); // nothing covers the count before Ok
        // Only the Ok button, once the looper has run, leads on to the main screen.
        count.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

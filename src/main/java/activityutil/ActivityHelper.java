/*
 * Static passthrough that makes an activity show the system permission request.
 */
package activityutil;

import android.app.Activity;

public class ActivityHelper {

    /**
     * The answer reaches the activity's onRequestPermissionsResult with the same code.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Returns at once; the user's answer arrives later.
        activity.requestPermissions(permissions, requestCode);
    }
}

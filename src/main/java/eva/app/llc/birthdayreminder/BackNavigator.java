/*
 * Finishes the most recently created BaseActivity once. current is cleared first, so a second call
 * does nothing until another screen registers.
 */
package eva.app.llc.birthdayreminder;

import base.BaseActivity;

/**
 * Leaves the screen that BaseActivity registered last.
 */
public class BackNavigator {

    public static void navigateBack() {
        BaseActivity activity = BaseActivity.current;
        if (activity != null) {
            BaseActivity.current = null;
            activity.finish();
        }
    }
}

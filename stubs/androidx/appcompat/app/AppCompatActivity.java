// Stand-in for androidx.appcompat.app.AppCompatActivity: an activity with a fragment manager and an action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

/**
 * Extends Activity directly, not FragmentActivity as in AndroidX, and its action bar only wraps
 * the platform one.
 */
public class AppCompatActivity extends Activity {

    private FragmentManager fragmentManager;
    private ActionBar actionBar;

    /** Its fragment manager. */
    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Its action bar, or null when the window has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (actionBar == null && bar != null) {
            actionBar = new WindowDecorActionBar(bar);
        }
        return actionBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!getSupportFragmentManager().dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

// Stand-in for androidx.appcompat.app.AppCompatActivity: an activity with a fragment manager and an action bar.
package h;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

public class f_2 extends Activity {

    private FragmentManager fragmentManager;
    private a_2 actionBar;

    /** Its fragment manager. */
    public FragmentManager p() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** Its action bar, or null when the window has none. */
    public a_2 t() {
        ActionBar bar = getActionBar();
        if (actionBar == null && bar != null) {
            actionBar = new t_2(bar);
        }
        return actionBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!p().dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

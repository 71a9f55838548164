// Stand-in for androidx.appcompat.app.WindowDecorActionBar: the action bar of the activity's window.
package h;

import android.app.ActionBar;

public class t_2 extends a_2 {
    /** The platform bar that shows the title. */
    public final ActionBar e_3;

    public t_2(ActionBar bar) {
        e_3 = bar;
    }
}

// Stand-in for androidx.appcompat.app.WindowDecorActionBar: the action bar of the activity's window.
package androidx.appcompat.app;

public class WindowDecorActionBar extends ActionBar {
    /** The platform bar that shows the title. */
    public final android.app.ActionBar platformBar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        platformBar = bar;
    }
}

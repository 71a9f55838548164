// Stand-in for androidx.appcompat.app.ActionBar: an activity's action bar.
package androidx.appcompat.app;

/**
 * Empty here; AndroidX's ActionBar declares many abstract methods.
 */
public abstract class ActionBar {
}

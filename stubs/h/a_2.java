// Stand-in for androidx.appcompat.app.ActionBar: an activity's action bar.
package h;

public abstract class a_2 {
}

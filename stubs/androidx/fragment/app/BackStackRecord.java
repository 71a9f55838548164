// Stand-in for androidx.fragment.app.BackStackRecord: a transaction on a given manager, on android.app.FragmentTransaction.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {

    final android.app.FragmentTransaction platform;

    public BackStackRecord(FragmentManager manager) {
        platform = manager.platform.beginTransaction();
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        platform.replace(containerViewId, fragment);
        return this;
    }

    @Override
    public int commit() {
        return platform.commit();
    }
}

// Stand-in for androidx.fragment.app.FragmentTransaction: a set of fragment changes committed together.
package androidx.fragment.app;

public abstract class FragmentTransaction {

    /** Replaces the fragments in the container with this one. */
    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    /** Commits the changes. */
    public abstract int commit();
}

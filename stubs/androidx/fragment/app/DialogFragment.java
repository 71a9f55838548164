// Stand-in for androidx.fragment.app.DialogFragment: a dialog fragment on android.app.DialogFragment.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public class DialogFragment extends android.app.DialogFragment {

    /** Shows the dialog through the given manager. */
    public void show(FragmentManager manager, String tag) {
        show(manager.platform, tag);
    }

    public AppCompatActivity requireActivity() {
        return (AppCompatActivity) getActivity();
    }
}

// Stand-in for androidx.fragment.app.DialogFragment: a dialog fragment on android.app.DialogFragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class DialogFragment extends android.app.DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return u0(savedInstanceState);
    }

    public Dialog u0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /** Sets the arguments. */
    public void j0(Bundle args) {
        setArguments(args);
    }

    /** Shows the dialog through the given manager. */
    public void w0(FragmentManager manager, String tag) {
        show(manager.platform, tag);
    }

    public androidx.appcompat.app.AppCompatActivity i() {
        return (androidx.appcompat.app.AppCompatActivity) getActivity();
    }
}

// Stand-in for androidx.fragment.app.DialogFragment: a dialog fragment on android.app.DialogFragment.
package r0;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class c_2 extends android.app.DialogFragment {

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

    public h.f_2 i() {
        return (h.f_2) getActivity();
    }
}

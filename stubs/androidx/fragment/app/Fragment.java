// Stand-in for androidx.fragment.app.Fragment: a fragment on android.app.Fragment that knows its manager and its AppCompatActivity.
package androidx.fragment.app;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

public class Fragment extends android.app.Fragment {

    /** Unique id ("who") under which the manager finds this fragment again. */
    public final String mWho = UUID.randomUUID().toString();
    /** Its manager, set once attached. */
    public FragmentManager mFragmentManager;
    /** Its host activity, null when detached. */
    public AppCompatActivity mHost;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mHost = (AppCompatActivity) getActivity();
        mFragmentManager = mHost.getSupportFragmentManager();
        mFragmentManager.attached.put(mWho, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mFragmentManager.attached.remove(mWho);
        mHost = null;
    }

    public AppCompatActivity requireActivity() {
        return (AppCompatActivity) getActivity();
    }

    public FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }
}

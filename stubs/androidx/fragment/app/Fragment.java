// Stand-in for androidx.fragment.app.Fragment: a fragment on android.app.Fragment whose platform hooks call the short-named hooks.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

public class Fragment extends android.app.Fragment {

    /** Unique id ("who") under which the manager finds this fragment again. */
    public final String k = UUID.randomUUID().toString();
    /** Asks for permissions and results so that the answer comes back to this fragment. */
    public final Host A = new Host(this);
    /** Its manager, set once attached. */
    public FragmentManager x_3;
    /** Its host activity, null when detached. */
    public androidx.appcompat.app.AppCompatActivity y_3;

    public static class Host {
        final Fragment fragment;

        Host(Fragment fragment) {
            this.fragment = fragment;
        }

        /** The answer reaches the fragment's R. */
        public void d0(String[] permissions, int requestCode) {
            fragment.requestPermissions(permissions, requestCode);
        }

        /** The result reaches the fragment's I. */
        public void r0(Intent intent, int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        y_3 = (androidx.appcompat.app.AppCompatActivity) getActivity();
        x_3 = y_3.getSupportFragmentManager();
        x_3.attached.put(k, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        x_3.attached.remove(k);
        y_3 = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return L(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        W(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        S();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        R(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        I(requestCode, resultCode, data);
    }

    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void W(View view, Bundle savedInstanceState) {
    }

    public void S() {
    }

    public void R(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void I(int requestCode, int resultCode, Intent data) {
    }

    public androidx.appcompat.app.AppCompatActivity i() {
        return (androidx.appcompat.app.AppCompatActivity) getActivity();
    }

    public Context m() {
        return getContext();
    }

    public Resources z() {
        return getResources();
    }

    public String D(int resId) {
        return getString(resId);
    }

    public void q0(Intent intent) {
        startActivity(intent);
    }

    public FragmentManager u() {
        if (x_3 == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return x_3;
    }
}

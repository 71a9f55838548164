// Stand-in for androidx.fragment.app.FragmentManager: the fragments of one activity, on its android.app.FragmentManager.
package androidx.fragment.app;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.AppCompatActivity;

public class FragmentManager {

    /** Fragments started for a result and waiting for it, the latest last. */
    public final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    /** Its host activity. */
    public final AppCompatActivity mHost;
    /** Starts IntentSenders for the fragment named last in mLaunchedFragments. */
    public final IntentSenderLauncher mStartIntentSenderForResult;
    public final android.app.FragmentManager platform;
    /** Attached fragments by their "who". */
    final Map<String, Fragment> attached = new HashMap<>();

    public FragmentManager(AppCompatActivity host) {
        mHost = host;
        platform = host.getFragmentManager();
        mStartIntentSenderForResult = new IntentSenderLauncher();
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable("FragmentManager", level);
    }

    public static class LaunchedFragmentInfo {
        public final String who;
        public final int requestCode;

        public LaunchedFragmentInfo(String who, int requestCode) {
            this.who = who;
            this.requestCode = requestCode;
        }
    }

    public class IntentSenderLauncher {
        /** Starts the request from the activity with the request code of the fragment named last in mLaunchedFragments. */
        public void launch(IntentSenderRequest request) {
            LaunchedFragmentInfo info = mLaunchedFragments.peekLast();
            try {
                mHost.startIntentSenderForResult(request.intentSender, info.requestCode, request.fillInIntent, request.flagsMask, request.flagsValues, 0);
            } catch (IntentSender.SendIntentException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Hands an activity result to the fragment named last in mLaunchedFragments; false when no fragment waits for this code. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        LaunchedFragmentInfo info = mLaunchedFragments.peekLast();
        if (info == null || info.requestCode != requestCode) {
            return false;
        }
        mLaunchedFragments.pollLast();
        Fragment fragment = attached.get(info.who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result no fragment exists for who: " + info.who);
        } else {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        return true;
    }
}

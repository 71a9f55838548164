// Stand-in for androidx.lifecycle.LifecycleRegistry: a lifecycle holding its current state and its observers.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry extends Lifecycle {
    public State mState = State.INITIALIZED;
    public final ArrayList<LifecycleObserver> mObservers = new ArrayList<>();

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }
}

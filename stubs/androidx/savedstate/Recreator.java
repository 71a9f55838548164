// Stand-in for androidx.savedstate.Recreator: the observer that ties a saved-state owner to its lifecycle.
package androidx.savedstate;

import androidx.lifecycle.LifecycleObserver;

import app.savedstate.SavedStateOwner;

public final class Recreator implements LifecycleObserver {
    public final SavedStateOwner owner;

    public Recreator(SavedStateOwner owner) {
        this.owner = owner;
    }
}

// Stand-in for androidx.savedstate.SavedStateRegistry: the providers of saved state, keyed by name, and the state restored for them.
package androidx.savedstate;

import android.os.Bundle;

import collection.IterableMap;

public final class SavedStateRegistry {
    public boolean mRestored;
    public Bundle mRestoredState;
    public IterableMap<String, SavedStateProvider> mComponents = new IterableMap<>();

    public interface SavedStateProvider {
        Bundle saveState();
    }
}

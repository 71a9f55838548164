package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry$1;

import collection.IterableMap;

import java.util.Map;

/**
 * Binds one SavedStateRegistry to one owner and moves its state in and out of Bundles.
 */
public final class SavedStateRestorer {
  public final SavedStateOwner owner;
  public final SavedStateRegistry registry;

  public SavedStateRestorer(SavedStateOwner owner) {
    this.owner = owner;
    registry = new SavedStateRegistry();
  }

  /**
   * Restores the registry from the given state. Only allowed while the owner's lifecycle
   * is still in its initialization stage.
   *
   * @param savedState {@code Bundle} saved by {@link #saveState(Bundle)}, or null
   */
  public void restoreState(Bundle savedState) {
    Lifecycle lifecycle = owner.getLifecycle();
    // The cast assumes the owner's lifecycle is a LifecycleRegistry; any other Lifecycle
    // implementation throws ClassCastException here.
    if (((LifecycleRegistry) lifecycle).mState != Lifecycle.State.INITIALIZED) {
      throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }
    lifecycle.addObserver(new Recreator(owner));
    SavedStateRegistry savedStateRegistry = registry;
    // A second restore on the same registry is rejected. mRestored is set only after both
    // observers are attached.
    if (savedStateRegistry.mRestored) {
      throw new IllegalStateException("SavedStateRegistry was already restored.");
    }
    // A null bundle leaves mRestoredState as it was, meaning there is nothing to restore.
    if (savedState != null) {
      savedStateRegistry.mRestoredState = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
    }
    lifecycle.addObserver(new SavedStateRegistry$1(savedStateRegistry));
    savedStateRegistry.mRestored = true;
  }

  /**
   * <p>Saves the state of every registered provider, together with any restored state
   * that was not consumed yet.</p>
   *
   * @param outState
   *    Bundle where the collected state is stored.
   */
  public void saveState(Bundle outState) {
    SavedStateRegistry savedStateRegistry = registry;
    Bundle components = new Bundle();
    Bundle restoredState = savedStateRegistry.mRestoredState;
    // Unconsumed restored entries go in first, so a registered provider with the same key
    // overwrites them.
    if (restoredState != null) {
      components.putAll(restoredState);
    }
    IterableMap.EntryIterator iterator = savedStateRegistry.mComponents.entryIterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      components.putBundle((String) entry.getKey(),
          ((SavedStateRegistry.SavedStateProvider) entry.getValue()).saveState());
    }
    // This is the same key restoreState reads, so the saved bundle round-trips.
    outState.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
  }
}

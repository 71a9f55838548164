/*
 * Lifecycle owner that also exposes a SavedStateRegistry for saving and restoring state.
 */
package app.savedstate;

import androidx.savedstate.SavedStateRegistry;

import lifecycle.HasLifecycle;

public interface SavedStateOwner extends HasLifecycle {
  SavedStateRegistry getSavedStateRegistry();
}

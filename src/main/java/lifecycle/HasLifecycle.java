/*
 * Single-method interface that exposes an androidx Lifecycle to callers that observe it.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;

/**
 * Anything that has a lifecycle.
 */
public interface HasLifecycle {
    Lifecycle getLifecycle();
}

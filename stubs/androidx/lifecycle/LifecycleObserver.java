// Stand-in for androidx.lifecycle.LifecycleObserver: marks an object that watches a lifecycle.
package androidx.lifecycle;

public interface LifecycleObserver {}

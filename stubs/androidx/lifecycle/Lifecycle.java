// Stand-in for androidx.lifecycle.Lifecycle: a component's lifecycle that observers can be added to.
package androidx.lifecycle;

public abstract class Lifecycle {
    public abstract void addObserver(LifecycleObserver observer);

    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }
}

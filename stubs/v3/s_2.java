// Stand-in for the Tasks library's task implementation: completes once, then tells its queued
// listeners in the order they were added.
package v3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class s_2<R> extends f_2<R> {
    public final p_2<R> b = new p_2<>();
    private boolean complete;
    private boolean canceled;
    private R result;
    private Exception failure;

    synchronized boolean done() {
        return complete;
    }

    synchronized boolean canceled() {
        return canceled;
    }

    synchronized Exception failure() {
        return failure;
    }

    /** Runs the queued listeners if the task is complete; otherwise they wait for completion. */
    public void l() {
        synchronized (this) {
            if (!complete) return;
        }
        b.a(this);
    }

    /** Fails the task. */
    public void i(Exception e) {
        if (e == null) throw new NullPointerException("Exception must not be null");
        synchronized (this) {
            checkNotComplete();
            complete = true;
            failure = e;
        }
        b.a(this);
    }

    /** Succeeds the task with the result. */
    public void j(R r) {
        synchronized (this) {
            checkNotComplete();
            complete = true;
            result = r;
        }
        b.a(this);
    }

    /** Cancels the task. */
    void k() {
        synchronized (this) {
            checkNotComplete();
            complete = true;
            canceled = true;
        }
        b.a(this);
    }

    private void checkNotComplete() {
        if (complete) throw new IllegalStateException("Task is already complete");
    }

    @Override
    public f_2<R> a(Executor executor, final b_2 listener) {
        b.b(new q_2<R>(executor) {
            @Override
            boolean wants(s_2<R> task) {
                return task.canceled();
            }

            @Override
            void run(s_2<R> task) {
                listener.a();
            }
        });
        l();
        return this;
    }

    @Override
    public f_2<R> b(Executor executor, c_2 listener) {
        b.b(new n_2<R>(executor, listener));
        l();
        return this;
    }

    @Override
    public f_2<R> c(Executor executor, d_2<? super R> listener) {
        b.b(new o_2<R>(executor, listener));
        l();
        return this;
    }

    @Override
    public <T> f_2<T> d(Executor executor, v3.a_2<R, T> continuation) {
        s_2<T> next = new s_2<>();
        b.b(new j_2<R, T>(executor, continuation, next, 0));
        l();
        return next;
    }

    @Override
    public synchronized R f() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new CancellationException("Task is already canceled.");
        if (failure != null) throw new t_2(failure);
        return result;
    }

    /** Keeps listeners added for an activity and drops them when that activity is destroyed. */
    public static final class a_2 {
        private static final HashMap<Activity, a_2> KEEPERS = new HashMap<>();
        private final List<q_2<?>> listeners = new ArrayList<>();

        public static a_2 b(final Activity activity) {
            synchronized (KEEPERS) {
                a_2 keeper = KEEPERS.get(activity);
                if (keeper == null) {
                    keeper = new a_2();
                    KEEPERS.put(activity, keeper);
                    final Application app = activity.getApplication();
                    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        public void onActivityDestroyed(Activity a) {
                            if (a != activity) return;
                            app.unregisterActivityLifecycleCallbacks(this);
                            a_2 gone;
                            synchronized (KEEPERS) {
                                gone = KEEPERS.remove(activity);
                            }
                            synchronized (gone) {
                                for (q_2<?> listener : gone.listeners) listener.b();
                                gone.listeners.clear();
                            }
                        }
                        public void onActivityCreated(Activity a, Bundle b) {}
                        public void onActivityStarted(Activity a) {}
                        public void onActivityResumed(Activity a) {}
                        public void onActivityPaused(Activity a) {}
                        public void onActivityStopped(Activity a) {}
                        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
                    });
                }
                return keeper;
            }
        }

        public synchronized void c(q_2<?> listener) {
            listeners.add(listener);
        }
    }
}

// Stand-in for the Tasks library's task implementation: completes once, then tells its queued
// listeners in the order they were added.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class TaskImpl<R> extends Task<R> {
    public final ListenerQueue<R> b = new ListenerQueue<>();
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
    public Task<R> a(Executor executor, final OnCanceledListener listener) {
        b.b(new CompletionListener<R>(executor) {
            @Override
            boolean wants(TaskImpl<R> task) {
                return task.canceled();
            }

            @Override
            void run(TaskImpl<R> task) {
                listener.a();
            }
        });
        l();
        return this;
    }

    @Override
    public Task<R> b(Executor executor, OnFailureListener listener) {
        b.b(new OnFailureCompletionListener<R>(executor, listener));
        l();
        return this;
    }

    @Override
    public Task<R> c(Executor executor, OnSuccessListener<? super R> listener) {
        b.b(new OnSuccessCompletionListener<R>(executor, listener));
        l();
        return this;
    }

    @Override
    public <T> Task<T> d(Executor executor, Continuation<R, T> continuation) {
        TaskImpl<T> next = new TaskImpl<>();
        b.b(new ContinuationListener<R, T>(executor, continuation, next, 0));
        l();
        return next;
    }

    @Override
    public synchronized R f() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new CancellationException("Task is already canceled.");
        if (failure != null) throw new RuntimeExecutionException(failure);
        return result;
    }

    /** Keeps listeners added for an activity and drops them when that activity is destroyed. */
    public static final class ActivityListeners {
        private static final HashMap<Activity, ActivityListeners> KEEPERS = new HashMap<>();
        private final List<CompletionListener<?>> listeners = new ArrayList<>();

        public static ActivityListeners b(final Activity activity) {
            synchronized (KEEPERS) {
                ActivityListeners keeper = KEEPERS.get(activity);
                if (keeper == null) {
                    keeper = new ActivityListeners();
                    KEEPERS.put(activity, keeper);
                    final Application app = activity.getApplication();
                    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        public void onActivityDestroyed(Activity a) {
                            if (a != activity) return;
                            app.unregisterActivityLifecycleCallbacks(this);
                            ActivityListeners gone;
                            synchronized (KEEPERS) {
                                gone = KEEPERS.remove(activity);
                            }
                            synchronized (gone) {
                                for (CompletionListener<?> listener : gone.listeners) listener.b();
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

        public synchronized void c(CompletionListener<?> listener) {
            listeners.add(listener);
        }
    }
}

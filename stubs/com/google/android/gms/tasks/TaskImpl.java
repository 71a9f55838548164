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
    public final ListenerQueue<R> listeners = new ListenerQueue<>();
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
    public void runListenersIfComplete() {
        synchronized (this) {
            if (!complete) return;
        }
        listeners.flush(this);
    }

    /** Fails the task. */
    public void setException(Exception e) {
        if (e == null) throw new NullPointerException("Exception must not be null");
        synchronized (this) {
            checkNotComplete();
            complete = true;
            failure = e;
        }
        listeners.flush(this);
    }

    /** Succeeds the task with the result. */
    public void setResult(R r) {
        synchronized (this) {
            checkNotComplete();
            complete = true;
            result = r;
        }
        listeners.flush(this);
    }

    /** Cancels the task. */
    void setCanceled() {
        synchronized (this) {
            checkNotComplete();
            complete = true;
            canceled = true;
        }
        listeners.flush(this);
    }

    private void checkNotComplete() {
        if (complete) throw new IllegalStateException("Task is already complete");
    }

    @Override
    public Task<R> addOnCanceledListener(Executor executor, final OnCanceledListener listener) {
        listeners.add(new CompletionListener<R>(executor) {
            @Override
            boolean wants(TaskImpl<R> task) {
                return task.canceled();
            }

            @Override
            void run(TaskImpl<R> task) {
                listener.onCanceled();
            }
        });
        runListenersIfComplete();
        return this;
    }

    @Override
    public Task<R> addOnFailureListener(Executor executor, OnFailureListener listener) {
        listeners.add(new OnFailureCompletionListener<R>(executor, listener));
        runListenersIfComplete();
        return this;
    }

    @Override
    public Task<R> addOnSuccessListener(Executor executor, OnSuccessListener<? super R> listener) {
        listeners.add(new OnSuccessCompletionListener<R>(executor, listener));
        runListenersIfComplete();
        return this;
    }

    @Override
    public <T> Task<T> continueWith(Executor executor, Continuation<R, T> continuation) {
        TaskImpl<T> next = new TaskImpl<>();
        listeners.add(new ContinuationListener<R, T>(executor, continuation, next, 0));
        runListenersIfComplete();
        return next;
    }

    @Override
    public synchronized R getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (canceled) throw new CancellationException("Task is already canceled.");
        if (failure != null) throw new RuntimeExecutionException(failure);
        return result;
    }

    /** Keeps listeners added for an activity and drops them when that activity is destroyed. */
    public static final class ActivityListeners {
        private static final HashMap<Activity, ActivityListeners> KEEPERS = new HashMap<>();
        private final List<CompletionListener<?>> listeners = new ArrayList<>();

        public static ActivityListeners forActivity(final Activity activity) {
            synchronized (KEEPERS) {
                ActivityListeners keeper = KEEPERS.get(activity);
                if (keeper == null) {
                    keeper = new ActivityListeners();
                    KEEPERS.put(activity, keeper);
                    final Application app = activity.getApplication();
                    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                        // Listeners are dropped when the activity is destroyed here; the library
                        // removes activity-scoped listeners in onStop.
                        public void onActivityDestroyed(Activity a) {
                            if (a != activity) return;
                            app.unregisterActivityLifecycleCallbacks(this);
                            ActivityListeners gone;
                            synchronized (KEEPERS) {
                                gone = KEEPERS.remove(activity);
                            }
                            synchronized (gone) {
                                for (CompletionListener<?> listener : gone.listeners) listener.drop();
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

        public synchronized void keep(CompletionListener<?> listener) {
            listeners.add(listener);
        }
    }
}

// Stand-in for the Tasks library's Tasks helper: finished tasks and the when-all counter.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

/**
 * Only forResult and the counter here; the library's Tasks also has await, call and whenAll.
 */
public final class Tasks {
    /** A task already succeeded with r. */
    public static <R> Task<R> forResult(R r) {
        TaskImpl<R> task = new TaskImpl<>();
        task.setResult(r);
        return task;
    }

    /** Counts n task outcomes, then completes the task: failed if any failed, else canceled if any was. */
    public static final class WhenAllCounter implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
        private final int n;
        private final TaskImpl<Void> task;
        private int done;
        private int failed;
        private boolean canceled;
        private Exception firstFailure;

        public WhenAllCounter(int n, TaskImpl<Void> task) {
            this.n = n;
            this.task = task;
        }

        @Override
        public synchronized void onSuccess(Object result) {
            step();
        }

        @Override
        public synchronized void onFailure(Exception e) {
            if (failed++ == 0) firstFailure = e;
            step();
        }

        @Override
        public synchronized void onCanceled() {
            canceled = true;
            step();
        }

        private void step() {
            if (++done < n) return;
            if (failed > 0) {
                task.setException(new ExecutionException(failed + " out of " + n + " underlying tasks failed", firstFailure));
            } else if (canceled) {
                task.setCanceled();
            } else {
                task.setResult(null);
            }
        }
    }
}

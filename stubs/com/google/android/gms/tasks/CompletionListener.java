// Stand-in for the Tasks library's queued completion listener: told once when its task completes,
// it runs its work on its own executor unless it was dropped first.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class CompletionListener<R> {
    private final Executor executor;
    private volatile boolean dropped;

    CompletionListener(Executor executor) {
        this.executor = executor;
    }

    /** Called once the task is complete. */
    final void onComplete(final TaskImpl<R> task) {
        if (!wants(task)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!dropped) CompletionListener.this.run(task);
            }
        });
    }

    /** Drops the listener: it will not be called any more. */
    final void drop() {
        dropped = true;
    }

    abstract boolean wants(TaskImpl<R> task);

    abstract void run(TaskImpl<R> task);
}

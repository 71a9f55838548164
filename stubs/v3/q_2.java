// Stand-in for the Tasks library's queued completion listener: told once when its task completes,
// it runs its work on its own executor unless it was dropped first.
package v3;

import java.util.concurrent.Executor;

public abstract class q_2<R> {
    private final Executor executor;
    private volatile boolean dropped;

    q_2(Executor executor) {
        this.executor = executor;
    }

    /** Called once the task is complete. */
    final void a(final s_2<R> task) {
        if (!wants(task)) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!dropped) q_2.this.run(task);
            }
        });
    }

    /** Drops the listener: it will not be called any more. */
    final void b() {
        dropped = true;
    }

    abstract boolean wants(s_2<R> task);

    abstract void run(s_2<R> task);
}

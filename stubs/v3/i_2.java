// Stand-in for the Tasks library's Tasks helper: finished tasks and the when-all counter.
package v3;

import java.util.concurrent.ExecutionException;

public final class i_2 {
    /** A task already succeeded with r. */
    public static <R> f_2<R> a(R r) {
        s_2<R> task = new s_2<>();
        task.j(r);
        return task;
    }

    /** Counts n task outcomes, then completes the task: failed if any failed, else canceled if any was. */
    public static final class a_2 implements d_2<Object>, c_2, b_2 {
        private final int n;
        private final s_2<Void> task;
        private int done;
        private int failed;
        private boolean canceled;
        private Exception firstFailure;

        public a_2(int n, s_2<Void> task) {
            this.n = n;
            this.task = task;
        }

        @Override
        public synchronized void c(Object result) {
            step();
        }

        @Override
        public synchronized void d(Exception e) {
            if (failed++ == 0) firstFailure = e;
            step();
        }

        @Override
        public synchronized void a() {
            canceled = true;
            step();
        }

        private void step() {
            if (++done < n) return;
            if (failed > 0) {
                task.i(new ExecutionException(failed + " out of " + n + " underlying tasks failed", firstFailure));
            } else if (canceled) {
                task.k();
            } else {
                task.j(null);
            }
        }
    }
}

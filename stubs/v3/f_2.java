// Stand-in for the Tasks library's Task: a result, failure or cancellation that arrives later.
package v3;

import java.util.concurrent.Executor;

public abstract class f_2<R> {
    /** Adds a listener run on the executor if the task is canceled. */
    public abstract f_2<R> a(Executor executor, b_2 listener);

    /** Adds a listener run on the executor if the task fails. */
    public abstract f_2<R> b(Executor executor, c_2 listener);

    /** Adds a listener run on the executor if the task succeeds. */
    public abstract f_2<R> c(Executor executor, d_2<? super R> listener);

    /** continueWith: the continuation's return value becomes the new task's result. */
    public abstract <T> f_2<T> d(Executor executor, a_2<R, T> continuation);

    /** The result; throws if the task is not complete, failed (wrapped cause) or was canceled. */
    public abstract R f();
}

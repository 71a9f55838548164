// Stand-in for the Tasks library's queued success listener.
package v3;

import java.util.concurrent.Executor;

public class o_2<R> extends q_2<R> {
    private final d_2<? super R> listener;

    public o_2(Executor executor, d_2<? super R> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    boolean wants(s_2<R> task) {
        return !task.canceled() && task.failure() == null;
    }

    @Override
    void run(s_2<R> task) {
        listener.c(task.f());
    }
}

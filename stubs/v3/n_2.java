// Stand-in for the Tasks library's queued failure listener.
package v3;

import java.util.concurrent.Executor;

public class n_2<R> extends q_2<R> {
    private final c_2 listener;

    public n_2(Executor executor, c_2 listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    boolean wants(s_2<R> task) {
        return task.failure() != null;
    }

    @Override
    void run(s_2<R> task) {
        listener.d(task.failure());
    }
}

// Stand-in for the Tasks library's queued continuation: kind 1 is continueWithTask (the target
// follows the task the continuation returns), any other kind continueWith (the return value is
// the target's result).
package v3;

import java.util.concurrent.Executor;

public class j_2<R, T> extends q_2<R> implements d_2<T>, c_2, b_2 {
    private final a_2<R, ?> continuation;
    private final s_2<T> target;
    private final int kind;

    public j_2(Executor executor, a_2<R, ?> continuation, s_2<T> target, int kind) {
        super(executor);
        this.continuation = continuation;
        this.target = target;
        this.kind = kind;
    }

    @Override
    boolean wants(s_2<R> task) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    void run(s_2<R> task) {
        Object out;
        try {
            out = continuation.b(task);
        } catch (t_2 e) {
            target.i(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        } catch (Exception e) {
            target.i(e);
            return;
        }
        if (kind != 1) {
            target.j((T) out);
        } else if (out == null) {
            target.i(new NullPointerException("Continuation returned null"));
        } else {
            f_2<T> next = (f_2<T>) out;
            next.c(h_2.b, this);
            next.b(h_2.b, this);
            next.a(h_2.b, this);
        }
    }

    @Override
    public void c(T result) {
        target.j(result);
    }

    @Override
    public void d(Exception e) {
        target.i(e);
    }

    @Override
    public void a() {
        target.k();
    }
}

// Stand-in for the Tasks library's queued continuation: kind 1 is continueWithTask (the target
// follows the task the continuation returns), any other kind continueWith (the return value is
// the target's result).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class ContinuationListener<R, T> extends CompletionListener<R> implements OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
    private final Continuation<R, ?> continuation;
    private final TaskImpl<T> target;
    private final int kind;

    public ContinuationListener(Executor executor, Continuation<R, ?> continuation, TaskImpl<T> target, int kind) {
        super(executor);
        this.continuation = continuation;
        this.target = target;
        this.kind = kind;
    }

    @Override
    boolean wants(TaskImpl<R> task) {
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    void run(TaskImpl<R> task) {
        Object out;
        try {
            out = continuation.b(task);
        } catch (RuntimeExecutionException e) {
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
            Task<T> next = (Task<T>) out;
            next.c(TaskExecutors.b, this);
            next.b(TaskExecutors.b, this);
            next.a(TaskExecutors.b, this);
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

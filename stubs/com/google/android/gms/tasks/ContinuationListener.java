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
            out = continuation.then(task);
        } catch (RuntimeExecutionException e) {
            target.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            return;
        } catch (Exception e) {
            target.setException(e);
            return;
        }
        if (kind != 1) {
            target.setResult((T) out);
        } else if (out == null) {
            target.setException(new NullPointerException("Continuation returned null"));
        } else {
            Task<T> next = (Task<T>) out;
            next.addOnSuccessListener(TaskExecutors.DIRECT, this);
            next.addOnFailureListener(TaskExecutors.DIRECT, this);
            next.addOnCanceledListener(TaskExecutors.DIRECT, this);
        }
    }

    @Override
    public void onSuccess(T result) {
        target.setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        target.setException(e);
    }

    @Override
    public void onCanceled() {
        target.setCanceled();
    }
}

// Stand-in for the Tasks library's Task: a result, failure or cancellation that arrives later.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Declares only these members; the library's Task also offers isComplete, isSuccessful,
 * getException and continueWithTask.
 */
public abstract class Task<R> {
    /** Adds a listener run on the executor if the task is canceled. */
    public abstract Task<R> addOnCanceledListener(Executor executor, OnCanceledListener listener);

    /** Adds a listener run on the executor if the task fails. */
    public abstract Task<R> addOnFailureListener(Executor executor, OnFailureListener listener);

    /** Adds a listener run on the executor if the task succeeds. */
    public abstract Task<R> addOnSuccessListener(Executor executor, OnSuccessListener<? super R> listener);

    /** continueWith: the continuation's return value becomes the new task's result. */
    public abstract <T> Task<T> continueWith(Executor executor, Continuation<R, T> continuation);

    /** The result; throws if the task is not complete, failed (wrapped cause) or was canceled. */
    public abstract R getResult();
}

// Stand-in for the Tasks library's queued success listener.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class OnSuccessCompletionListener<R> extends CompletionListener<R> {
    private final OnSuccessListener<? super R> listener;

    public OnSuccessCompletionListener(Executor executor, OnSuccessListener<? super R> listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    boolean wants(TaskImpl<R> task) {
        return !task.canceled() && task.failure() == null;
    }

    @Override
    void run(TaskImpl<R> task) {
        listener.onSuccess(task.getResult());
    }
}

// Stand-in for the Tasks library's queued failure listener.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class OnFailureCompletionListener<R> extends CompletionListener<R> {
    private final OnFailureListener listener;

    public OnFailureCompletionListener(Executor executor, OnFailureListener listener) {
        super(executor);
        this.listener = listener;
    }

    @Override
    boolean wants(TaskImpl<R> task) {
        return task.failure() != null;
    }

    @Override
    void run(TaskImpl<R> task) {
        listener.onFailure(task.failure());
    }
}

// Stand-in for the Tasks library's listener queue of a task.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

public final class ListenerQueue<R> {
    private final ArrayDeque<CompletionListener<R>> queue = new ArrayDeque<>();

    public synchronized void add(CompletionListener<R> listener) {
        queue.add(listener);
    }

    /** Tells every queued listener, in order, that the task completed; each is told once. */
    void flush(TaskImpl<R> task) {
        while (true) {
            CompletionListener<R> next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) return;
            next.onComplete(task);
        }
    }
}

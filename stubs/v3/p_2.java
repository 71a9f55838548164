// Stand-in for the Tasks library's listener queue of a task.
package v3;

import java.util.ArrayDeque;

public final class p_2<R> {
    private final ArrayDeque<q_2<R>> queue = new ArrayDeque<>();

    public synchronized void b(q_2<R> listener) {
        queue.add(listener);
    }

    /** Tells every queued listener, in order, that the task completed; each is told once. */
    void a(s_2<R> task) {
        while (true) {
            q_2<R> next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) return;
            next.a(task);
        }
    }
}

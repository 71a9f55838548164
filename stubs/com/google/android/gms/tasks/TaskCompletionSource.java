// Stand-in for the Tasks library's TaskCompletionSource: holds a task the owner completes.
package com.google.android.gms.tasks;

public class TaskCompletionSource<R> {
    /**
     * Only a public task field here; the library's class exposes getTask, setResult and
     * setException instead.
     */
    public final TaskImpl<R> task = new TaskImpl<>();
}

// Stand-in for Google Play services' API client base: runs a call against the stand-in Drive (a
// folder on this machine) and returns its outcome as a task.
package com.google.android.gms.common.api;

import android.content.Context;

import java.io.File;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskImpl;

public abstract class GoogleApi {
    public final Context context;

    protected GoogleApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The folder that holds the stand-in Drive's files. */
    public static File standInFolder(Context context) {
        File dir = new File(context.getFilesDir(), "drive-standin");
        dir.mkdirs();
        return dir;
    }

    /** Runs the call (kind 0 reads, 1 writes) and returns a task completed with its result or failure. */
    public <R> Task<R> doCall(int kind, Call<R> call) {
        // The kind is ignored and the call runs on the calling thread, so the task is already
        // complete when returned; the SDK's task completes later.
        TaskImpl<R> task = new TaskImpl<>();
        R result;
        try {
            result = call.execute(this);
        } catch (Exception e) {
            task.setException(e);
            return task;
        }
        task.setResult(result);
        return task;
    }

    /** One Drive call. */
    public abstract static class Call<R> {
        protected abstract R execute(GoogleApi client) throws Exception;
    }
}

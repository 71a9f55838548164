// Stand-in for the Tasks library's RuntimeExecutionException: a failed task's cause, thrown by f().
package com.google.android.gms.tasks;

public final class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}

// Stand-in for Drive's ExecutionOptions.
package com.google.android.gms.drive;

public class ExecutionOptions {
    public final String trackingTag;
    public final boolean notifyOnCompletion;
    public final int conflictStrategy;

    public ExecutionOptions(String trackingTag, boolean notifyOnCompletion, int conflictStrategy) {
        this.trackingTag = trackingTag;
        this.notifyOnCompletion = notifyOnCompletion;
        this.conflictStrategy = conflictStrategy;
    }
}

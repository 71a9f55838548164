// Stand-in for Drive's ExecutionOptions.
package com.google.android.gms.drive;

public class ExecutionOptions {
    public final String a;
    public final boolean b;
    public final int c;

    public ExecutionOptions(String trackingTag, boolean notifyOnCompletion, int conflictStrategy) {
        a = trackingTag;
        b = notifyOnCompletion;
        c = conflictStrategy;
    }
}

// Stand-in for Drive's ExecutionOptions.
package e3;

public class i_2 {
    public final String a;
    public final boolean b;
    public final int c;

    public i_2(String trackingTag, boolean notifyOnCompletion, int conflictStrategy) {
        a = trackingTag;
        b = notifyOnCompletion;
        c = conflictStrategy;
    }
}

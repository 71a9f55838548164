// Stand-in for the Tasks library's RuntimeExecutionException: a failed task's cause, thrown by f().
package v3;

public final class t_2 extends RuntimeException {
    public t_2(Throwable cause) {
        super(cause);
    }
}

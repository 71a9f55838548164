// Stand-in for the Tasks library's TaskCompletionSource: holds a task the owner completes.
package v3;

public class g_2<R> {
    public final s_2<R> a = new s_2<>();
}

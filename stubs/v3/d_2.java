// Stand-in for the Tasks library's OnSuccessListener.
package v3;

public interface d_2<R> {
    void c(R result);
}

// Stand-in for the Tasks library's OnCanceledListener.
package v3;

public interface b_2 {
    void a();
}

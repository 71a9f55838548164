// Stand-in for the Tasks library's OnFailureListener.
package v3;

public interface c_2 {
    void d(Exception e);
}

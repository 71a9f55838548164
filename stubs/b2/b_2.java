// Stand-in for the ads SDK's ad listener: c(error) when a load fails.
package b2;

public abstract class b_2 {
    public void c(i_2 error) {
    }
}

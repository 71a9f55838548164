// Stand-in for the ads SDK's interstitial load callback: a(error) failed, b(ad) loaded.
package j2;

public abstract class b_2 {
    public abstract void a(b2.i_2 error);

    public abstract void b(Object ad);
}

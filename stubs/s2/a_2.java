// Stand-in for Google sign-in's options extension: extra sign-in options of one type.
package s2;

public class a_2 {
    /** The extension type, the key of the options' extension map. */
    public final int a;

    public a_2(int type) {
        a = type;
    }
}

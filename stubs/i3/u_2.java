// Stand-in for Drive's query Operator.
package i3;

public final class u_2 {
    public static final u_2 g = new u_2("=");
    public final String a;

    private u_2(String tag) {
        a = tag;
    }

    /** Describes this operator applied to the field, e.g. "mimeType =". */
    public String d(f3.a_2<?> field) {
        return field.a + " " + a;
    }
}

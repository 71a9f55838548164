// Stand-in for Drive's SearchableField: the MIME type field for query filters.
package h3;

public final class a_2 {
    public static final f3.b_2<String> a = r3.u1_2.x;
}

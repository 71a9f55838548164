// Stand-in for Drive's metadata field list: title, MIME type, starred.
package r3;

public final class u1_2 {
    public static final f3.b_2<String> G = new f3.b_2<>("title");
    public static final f3.b_2<String> x = new f3.b_2<>("mimeType");
    public static final f3.b_2<Boolean> E = new f3.b_2<>("starred");
}

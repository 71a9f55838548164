// Stand-in for Drive's ComparisonFilter: field g operator, h field, i value.
package i3;

public class c_2<T> {
    public final u_2 g;
    public final f3.b_2<T> h;
    public final T i;

    public c_2(u_2 operator, f3.b_2<T> field, T value) {
        g = operator;
        h = field;
        i = value;
    }
}

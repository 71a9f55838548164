// Stand-in for Drive's MetadataField: a named metadata value of type T.
package f3;

public class a_2<T> {
    public final String a;

    public a_2(String name) {
        a = name;
    }
}

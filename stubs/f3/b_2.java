// Stand-in for Drive's SearchableMetadataField: a metadata field a query filter can test.
package f3;

public class b_2<T> extends a_2<T> {
    public b_2(String name) {
        super(name);
    }
}

// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays the items of a RecyclerView in one row or column.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    /** Sets the orientation: 0 horizontal, 1 vertical. */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

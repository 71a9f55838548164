// Stand-in for Drive's discard-contents call: closes the contents without saving.
package r3;

import com.google.android.gms.common.api.b_2;

public class p_2 extends b_2.Call<Void> {
    private final e3.d_2 contents;

    public p_2(e3.d_2 contents) {
        this.contents = contents;
    }

    @Override
    protected Void a(b_2 client) {
        contents.g();
        return null;
    }
}

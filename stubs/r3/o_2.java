// Stand-in for Drive's new-contents call: empty contents to write a new file with.
package r3;

import com.google.android.gms.common.api.b_2;

public class o_2 extends b_2.Call<e3.d_2> {
    @Override
    protected e3.d_2 a(b_2 client) {
        return new e3.d_2(null);
    }
}

// Stand-in for Drive's DriveResourceClient implementation.
package r3;

import android.content.Context;

public class l_2 extends e3.h_2 {
    public final e3.b_2.a_2 b;

    public l_2(Context context, e3.b_2.a_2 options) {
        super(context);
        b = options;
    }
}

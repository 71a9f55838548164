// Stand-in for Drive's DriveClient implementation.
package r3;

import android.content.Context;

public class f_2 extends e3.c_2 {
    public final e3.b_2.a_2 b;

    public f_2(Context context, e3.b_2.a_2 options) {
        super(context);
        b = options;
    }
}

// Stand-in for Drive's DriveClient (the file picker).
package e3;

import android.content.Context;

public abstract class c_2 extends com.google.android.gms.common.api.b_2 {
    protected c_2(Context context) {
        super(context);
    }
}

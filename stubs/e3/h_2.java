// Stand-in for Drive's DriveResourceClient (folders, files and contents).
package e3;

import android.content.Context;

public abstract class h_2 extends com.google.android.gms.common.api.b_2 {
    protected h_2(Context context) {
        super(context);
    }
}

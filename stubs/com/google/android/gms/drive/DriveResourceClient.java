// Stand-in for Drive's DriveResourceClient (folders, files and contents).
package com.google.android.gms.drive;

import android.content.Context;

public abstract class DriveResourceClient extends com.google.android.gms.common.api.GoogleApi {
    protected DriveResourceClient(Context context) {
        super(context);
    }
}

// Stand-in for Drive's DriveResourceClient (folders, files and contents).
package com.google.android.gms.drive;

import android.content.Context;
import com.google.android.gms.common.api.GoogleApi;

public abstract class DriveResourceClient extends GoogleApi {
    protected DriveResourceClient(Context context) {
        super(context);
    }
}

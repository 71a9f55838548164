// Stand-in for Drive's DriveClient (the file picker).
package com.google.android.gms.drive;

import android.content.Context;
import com.google.android.gms.common.api.GoogleApi;

public abstract class DriveClient extends GoogleApi {
    protected DriveClient(Context context) {
        super(context);
    }
}

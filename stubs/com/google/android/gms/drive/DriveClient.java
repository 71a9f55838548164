// Stand-in for Drive's DriveClient (the file picker).
package com.google.android.gms.drive;

import android.content.Context;

public abstract class DriveClient extends com.google.android.gms.common.api.GoogleApi {
    protected DriveClient(Context context) {
        super(context);
    }
}

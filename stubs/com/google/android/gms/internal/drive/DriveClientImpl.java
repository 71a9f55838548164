// Stand-in for Drive's DriveClient implementation.
package com.google.android.gms.internal.drive;

import android.content.Context;

public class DriveClientImpl extends com.google.android.gms.drive.DriveClient {
    public final com.google.android.gms.drive.Drive.DriveOptions options;

    public DriveClientImpl(Context context, com.google.android.gms.drive.Drive.DriveOptions options) {
        super(context);
        this.options = options;
    }
}

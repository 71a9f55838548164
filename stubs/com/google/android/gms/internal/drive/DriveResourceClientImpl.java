// Stand-in for Drive's DriveResourceClient implementation.
package com.google.android.gms.internal.drive;

import android.content.Context;

public class DriveResourceClientImpl extends com.google.android.gms.drive.DriveResourceClient {
    public final com.google.android.gms.drive.Drive.DriveOptions options;

    public DriveResourceClientImpl(Context context, com.google.android.gms.drive.Drive.DriveOptions options) {
        super(context);
        this.options = options;
    }
}

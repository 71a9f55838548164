// Stand-in for Drive's DriveResourceClient implementation.
package com.google.android.gms.internal.drive;

import android.content.Context;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveResourceClient;

public class DriveResourceClientImpl extends DriveResourceClient {
    public final Drive.DriveOptions options;

    public DriveResourceClientImpl(Context context, Drive.DriveOptions options) {
        super(context);
        this.options = options;
    }
}

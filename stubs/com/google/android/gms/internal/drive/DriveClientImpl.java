// Stand-in for Drive's DriveClient implementation.
package com.google.android.gms.internal.drive;

import android.content.Context;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveClient;

public class DriveClientImpl extends DriveClient {
    public final Drive.DriveOptions options;

    public DriveClientImpl(Context context, Drive.DriveOptions options) {
        super(context);
        this.options = options;
    }
}

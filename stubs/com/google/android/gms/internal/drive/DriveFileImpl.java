// Stand-in for Drive's DriveFile implementation.
package com.google.android.gms.internal.drive;

import com.google.android.gms.drive.DriveId;

public class DriveFileImpl {
    public final DriveId driveId;

    public DriveFileImpl(DriveId id) {
        driveId = id;
    }
}

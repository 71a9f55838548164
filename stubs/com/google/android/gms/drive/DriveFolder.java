// Stand-in for Drive's DriveFolder.
package com.google.android.gms.drive;

import com.google.android.gms.drive.DriveId;

public class DriveFolder {
    public final DriveId driveId;

    public DriveFolder(DriveId id) {
        driveId = id;
    }
}

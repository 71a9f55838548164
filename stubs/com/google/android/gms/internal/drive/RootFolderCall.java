// Stand-in for Drive's root-folder call.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.DriveId;

public class RootFolderCall extends GoogleApi.Call<com.google.android.gms.drive.DriveFolder> {
    @Override
    protected com.google.android.gms.drive.DriveFolder execute(GoogleApi client) {
        return new com.google.android.gms.drive.DriveFolder(new DriveId("root", 1));
    }
}

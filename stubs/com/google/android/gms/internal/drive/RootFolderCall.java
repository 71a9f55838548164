// Stand-in for Drive's root-folder call.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveFolder;

/**
 * Always returns the same folder, id "root" of type 1, without a service call, where the real
 * client fetches it from Drive.
 */
public class RootFolderCall extends GoogleApi.Call<DriveFolder> {
    @Override
    protected DriveFolder execute(GoogleApi client) {
        return new DriveFolder(new DriveId("root", 1));
    }
}

// Stand-in for Drive's new-contents call: empty contents to write a new file with.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.DriveContents;

public class CreateContentsCall extends GoogleApi.Call<DriveContents> {
    @Override
    protected DriveContents execute(GoogleApi client) {
        // No file is opened here, whereas the SDK backs new contents with a file descriptor.
        return new DriveContents(null);
    }
}

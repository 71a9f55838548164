// Stand-in for Drive's new-contents call: empty contents to write a new file with.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;

public class CreateContentsCall extends GoogleApi.Call<com.google.android.gms.drive.DriveContents> {
    @Override
    protected com.google.android.gms.drive.DriveContents execute(GoogleApi client) {
        return new com.google.android.gms.drive.DriveContents(null);
    }
}

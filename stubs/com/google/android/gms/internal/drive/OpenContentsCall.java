// Stand-in for Drive's open-contents call: opens a stored file of the stand-in Drive for reading.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;

import java.io.File;
import java.io.FileNotFoundException;
import com.google.android.gms.drive.DriveContents;

public class OpenContentsCall extends GoogleApi.Call<DriveContents> {
    private final DriveFileImpl file;

    /**
     * The mode is ignored here, while Drive honors the requested open mode.
     */
    public OpenContentsCall(DriveFileImpl file, int mode) {
        this.file = file;
    }

    @Override
    protected DriveContents execute(GoogleApi client) throws FileNotFoundException {
        File stored = new File(GoogleApi.standInFolder(client.context), file.driveId.resourceId);
        if (!stored.isFile()) throw new FileNotFoundException("No such Drive file: " + file.driveId.resourceId);
        return new DriveContents(stored);
    }
}

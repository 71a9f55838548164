// Stand-in for Drive's discard-contents call: closes the contents without saving.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;

public class DiscardContentsCall extends GoogleApi.Call<Void> {
    private final com.google.android.gms.drive.DriveContents contents;

    public DiscardContentsCall(com.google.android.gms.drive.DriveContents contents) {
        this.contents = contents;
    }

    @Override
    protected Void execute(GoogleApi client) {
        contents.markClosed();
        return null;
    }
}

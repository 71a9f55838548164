// Stand-in for Drive's discard-contents call: closes the contents without saving.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.DriveContents;

public class DiscardContentsCall extends GoogleApi.Call<Void> {
    private final DriveContents contents;

    public DiscardContentsCall(DriveContents contents) {
        this.contents = contents;
    }

    @Override
    protected Void execute(GoogleApi client) {
        // Only marks the contents closed; the real call also asks the Drive service to discard
        // them.
        contents.markClosed();
        return null;
    }
}

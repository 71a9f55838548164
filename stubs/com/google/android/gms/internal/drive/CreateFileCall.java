// Stand-in for Drive's create-file call: stores the written contents as a new file in the stand-in
// Drive folder (as <id>) with its title, MIME type and star (as <id>.meta), and closes the contents.
package com.google.android.gms.internal.drive;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.ExecutionOptions;
import com.google.android.gms.drive.MetadataChangeSet;

public class CreateFileCall extends GoogleApi.Call<DriveFileImpl> {
    private final DriveFolder folder;
    private final MetadataChangeSet changeSet;
    private final DriveContents contents;

    public CreateFileCall(DriveFolder folder, MetadataChangeSet changeSet, DriveContents contents, ExecutionOptions options) {
        // The ExecutionOptions are ignored, so no tracking tag, completion notice or conflict
        // strategy applies, unlike the SDK.
        this.folder = folder;
        this.changeSet = changeSet;
        this.contents = contents;
    }

    @Override
    protected DriveFileImpl execute(GoogleApi client) throws Exception {
        if (folder == null || folder.driveId.resourceType != 1) throw new IllegalArgumentException("A parent folder is required.");
        if (contents.isClosed()) throw new IllegalStateException("DriveContents is already closed");
        contents.markClosed();
        File dir = GoogleApi.standInFolder(client.context);
        String id;
        synchronized (CreateFileCall.class) {
            // The id is the current time in milliseconds, raised until it is unused: if files 1000
            // and 1001 exist, it becomes 1002. In the SDK, Drive assigns the id.
            long n = System.currentTimeMillis();
            while (new File(dir, String.valueOf(n)).exists()) n++;
            id = String.valueOf(n);
            OutputStream out = new FileOutputStream(new File(dir, id));
            try {
                if (contents.written != null) contents.written.writeTo(out);
            } finally {
                out.close();
            }
        }
        MetadataBundle bundle = changeSet.bundle;
        String title = bundle.get(MetadataFields.TITLE);
        String mimeType = bundle.get(MetadataFields.MIME_TYPE);
        Properties meta = new Properties();
        meta.setProperty(MetadataFields.TITLE.name, title == null ? "Untitled" : title);
        meta.setProperty(MetadataFields.MIME_TYPE.name, mimeType == null ? "application/octet-stream" : mimeType);
        meta.setProperty(MetadataFields.STARRED.name, String.valueOf(Boolean.TRUE.equals(bundle.get(MetadataFields.STARRED))));
        OutputStream out = new FileOutputStream(new File(dir, id + ".meta"));
        try {
            meta.store(out, null);
        } finally {
            out.close();
        }
        return new DriveFileImpl(new DriveId(id, 0));
    }
}

// Stand-in for Drive's OpenFileActivityOptions: what the file picker shows.
package com.google.android.gms.drive;

import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.query.internal.ComparisonFilter;

public class OpenFileActivityOptions {
    public final String title;
    public final String[] mimeTypes;
    public final ComparisonFilter<?> filter;

    public OpenFileActivityOptions(String title, String[] mimeTypes, ComparisonFilter<?> filter, DriveId startFolder, Object unused) {
        // The start folder is dropped here, whereas the SDK's picker opens in that folder.
        this.title = title;
        this.mimeTypes = mimeTypes;
        this.filter = filter;
    }
}

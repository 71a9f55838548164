// Stand-in for Drive's OpenFileActivityOptions: what the file picker shows.
package com.google.android.gms.drive;

import com.google.android.gms.drive.DriveId;

public class OpenFileActivityOptions {
    public final String a;
    public final String[] b;
    public final com.google.android.gms.drive.query.internal.ComparisonFilter<?> c;

    public OpenFileActivityOptions(String title, String[] mimeTypes, com.google.android.gms.drive.query.internal.ComparisonFilter<?> filter, DriveId startFolder, Object unused) {
        a = title;
        b = mimeTypes;
        c = filter;
    }
}

// Stand-in for Drive's OpenFileActivityOptions: what the file picker shows.
package e3;

import com.google.android.gms.drive.DriveId;

public class k_2 {
    public final String a;
    public final String[] b;
    public final i3.c_2<?> c;

    public k_2(String title, String[] mimeTypes, i3.c_2<?> filter, DriveId startFolder, Object unused) {
        a = title;
        b = mimeTypes;
        c = filter;
    }
}

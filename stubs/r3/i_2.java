// Stand-in for Drive's DriveFile implementation.
package r3;

import com.google.android.gms.drive.DriveId;

public class i_2 {
    public final DriveId a;

    public i_2(DriveId id) {
        a = id;
    }
}

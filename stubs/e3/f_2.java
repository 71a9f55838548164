// Stand-in for Drive's DriveFolder.
package e3;

import com.google.android.gms.drive.DriveId;

public class f_2 {
    public final DriveId a;

    public f_2(DriveId id) {
        a = id;
    }
}

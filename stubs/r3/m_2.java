// Stand-in for Drive's root-folder call.
package r3;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.drive.DriveId;

public class m_2 extends b_2.Call<e3.f_2> {
    @Override
    protected e3.f_2 a(b_2 client) {
        return new e3.f_2(new DriveId("root", 1));
    }
}

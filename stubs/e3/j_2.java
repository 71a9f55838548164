// Stand-in for Drive's MetadataChangeSet: the metadata of a file to create.
package e3;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

public class j_2 {
    public final MetadataBundle a;

    public j_2(MetadataBundle bundle) {
        a = bundle;
    }
}

// Stand-in for Drive's MetadataChangeSet: the metadata of a file to create.
package com.google.android.gms.drive;

import com.google.android.gms.drive.metadata.internal.MetadataBundle;

public class MetadataChangeSet {
    public final MetadataBundle bundle;

    public MetadataChangeSet(MetadataBundle bundle) {
        this.bundle = bundle;
    }
}

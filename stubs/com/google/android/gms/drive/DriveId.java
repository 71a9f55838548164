// Stand-in for Drive's DriveId: names a stored file or folder (field i: 0 file, 1 folder).
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

public class DriveId implements Parcelable {
    /** The resource id: the stored file's name in the stand-in Drive folder. */
    public final String resourceId;
    /** The resource type: 0 file, 1 folder. */
    public final int resourceType;

    public DriveId(String resourceId, int type) {
        this.resourceId = resourceId;
        resourceType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resourceId);
        dest.writeInt(resourceType);
    }

    public static final Creator<DriveId> CREATOR = new Creator<DriveId>() {
        @Override
        public DriveId createFromParcel(Parcel in) {
            return new DriveId(in.readString(), in.readInt());
        }

        @Override
        public DriveId[] newArray(int size) {
            return new DriveId[size];
        }
    };
}

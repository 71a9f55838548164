/*
 * Gives subclasses a describeContents that always reports no special contents, leaving
 * writeToParcel and CREATOR to them.
 */
package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcels written field by field with ParcelWriter; they hold no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

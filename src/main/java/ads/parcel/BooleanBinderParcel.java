/*
 * Carries a boolean and one binder through a Parcel as field 1 and field 2, in the layout
 * BooleanBinderParcelCreator reads back.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

public final class BooleanBinderParcel extends ParcelableBase {
  @RecentlyNonNull
  public static final Parcelable.Creator<BooleanBinderParcel> CREATOR = new BooleanBinderParcelCreator();

  public final boolean flag;
  public final IBinder binder;

  public BooleanBinderParcel(boolean flag, IBinder binder) {
    this.flag = flag;
    this.binder = binder;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
    // The position from beginObject is what finishObject needs to close the object, so these two
    // calls must bracket every field write.
    int header = ParcelWriter.beginObject(dest, 20293);
    boolean flag = this.flag;
    // inline header of field 1: id 1, 4 bytes long
    dest.writeInt(262145);
    dest.writeInt(flag ? 1 : 0);
    ParcelWriter.writeBinder(dest, 2, binder, false);
    ParcelWriter.finishObject(dest, header);
  }
}

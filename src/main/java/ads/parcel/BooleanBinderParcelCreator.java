/*
 * Reads a BooleanBinderParcel back from a Parcel by looping over field headers up to the end
 * position from readHeader, then checks that reading stopped exactly there.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class BooleanBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel in) {
    int end = ParcelReader.readHeader(in);
    boolean flag = false;
    IBinder iBinder = null;
    while (in.dataPosition() < end) {
      int header = in.readInt();
      // The low 16 bits select the field, and any id other than 1 or 2 is skipped. Absent fields
      // stay false or null.
      switch ((char)header) {
        case 1: flag = ParcelReader.readBoolean(in, header);
          break;
        case 2: iBinder = ParcelReader.readBinder(in, header);
          break;
        default: ParcelReader.skipField(in, header);
      }
    }
    ParcelReader.ensureAtEnd(in, end);
    return new BooleanBinderParcel(flag, iBinder);
  }

  @Override
  public final Object[] newArray(final int size) {
    return new BooleanBinderParcel[size];
  }
}

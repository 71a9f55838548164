/*
 * Rebuilds an AppEventParcel from a Parcel by reading field headers up to the object's end
 * position. Any field that never appears keeps false or null.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(final Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    boolean flag = false;
    IBinder iBinder = null;
    IBinder iBinder2 = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Casting to char keeps the low 16 bits, which select the field id matched against the ids
      // AppEventParcel writes. Unknown ids are skipped, so extra fields do not break reading.
      switch ((char)header) {
        default: ParcelReader.skipField(parcel, header);
          break;
        case 3: iBinder2 = ParcelReader.readBinder(parcel, header);
          break;
        case 2: iBinder = ParcelReader.readBinder(parcel, header);
          break;
        case 1: flag = ParcelReader.readBoolean(parcel, header);
          break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    return new AppEventParcel(flag, iBinder, iBinder2);
  }

  @Override
  public final Object[] newArray(final int size) {
    return new AppEventParcel[size];
  }
}

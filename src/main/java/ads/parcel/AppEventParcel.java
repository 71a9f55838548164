/*
 * Holds an enabled flag and two binders so they can cross a Parcel. The constructor turns the
 * listener token into an IAppEventListener: it uses the in-process object when queryLocalInterface
 * finds one for the listener descriptor, and otherwise wraps the token in a proxy. writeToParcel
 * emits fields 1 to 3 in the layout AppEventParcelCreator reads back, and it writes the listener
 * back out as its binder.
 */
package ads.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import app.ads.underlay.AppEventListenerProxy;
import app.ads.underlay.BinderSupport;
import app.ads.underlay.IAppEventListener;

import safeparcel.ParcelWriter;
import safeparcel.ParcelableBase;

@Deprecated
public final class AppEventParcel extends ParcelableBase {
  @RecentlyNonNull
  public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();

  public final boolean enabled;
  public final IAppEventListener listener;

  public final IBinder listenerBinder;

  public AppEventParcel(boolean enabled, IBinder listenerToken, IBinder listenerBinder) {
    this.enabled = enabled;
    IAppEventListener eventListener = null;
    // A null token leaves listener null, and writeToParcel then writes a null binder for field 2.
    if (listenerToken != null) {
      int i = BinderSupport.flags;
      IInterface queryLocalInterface = listenerToken.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
      if (queryLocalInterface instanceof IAppEventListener) {
        eventListener = (IAppEventListener)queryLocalInterface;
      } else {
        eventListener = new AppEventListenerProxy(listenerToken);
      }
    }
    this.listener = eventListener;
    this.listenerBinder = listenerBinder;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel dest, int flags) {
    // The value from beginObject must be passed to finishObject, which closes the object after
    // every field is written.
    int header = ParcelWriter.beginObject(dest, 20293);
    boolean enabled = this.enabled;
    // inline header of field 1: id 1, 4 bytes long
    dest.writeInt(262145);
    dest.writeInt(enabled ? 1 : 0);
    IAppEventListener listener = this.listener;
    ParcelWriter.writeBinder(dest, 2, listener == null ? null : listener.asBinder(), false);
    ParcelWriter.writeBinder(dest, 3, listenerBinder, false);
    ParcelWriter.finishObject(dest, header);
  }
}

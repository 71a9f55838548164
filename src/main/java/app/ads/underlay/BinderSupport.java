/*
 * Holds the binder that a proxy talks through and hands it back from asBinder, so the proxy can be
 * passed on as an IInterface.
 */
package app.ads.underlay;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of the proxies that stand for an object living behind a binder.
 */
public class BinderSupport implements IInterface {
    /** Transaction flags the proxies use: 0, a call that waits for its answer. */
    public static final int flags = 0;

    public final IBinder remote;

    public BinderSupport(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

/*
 * Wraps the given binder through BinderSupport and adds no behaviour of its own.
 */
package app.ads.underlay;

import android.os.IBinder;

/**
 * An app event listener in another process, reached through its token.
 */
public final class AppEventListenerProxy extends BinderSupport implements IAppEventListener {
    public AppEventListenerProxy(IBinder token) {
        super(token);
    }
}

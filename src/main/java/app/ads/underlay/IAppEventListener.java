package app.ads.underlay;

import android.os.IInterface;

/**
 * Listener for an ad's app events, reached through a binder.
 */
public interface IAppEventListener extends IInterface {
}

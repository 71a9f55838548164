// Stand-in for the ads SDK's interstitial ad: a plain stand-in that always loads and shows nothing.
package j2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public final String adUnitId;
    public com.google.android.gms.ads.c_2.a_2 fullScreenContentCallback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial: the callback gets the ad on the main looper, as a real load answers. */
    public static void a(Context context, String adUnitId, b2.d_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new a_2(adUnitId)));
    }

    public void setFullScreenContentCallback(com.google.android.gms.ads.c_2.a_2 callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows the ad over the activity; the stand-in has nothing to draw, so it is dismissed at once. */
    public void d(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.a();
        }
    }
}

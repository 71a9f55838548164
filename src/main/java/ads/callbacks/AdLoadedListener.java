/*
 * Ad listener whose constructor ignores the given activity and whose load-failure handler is
 * empty, so a failed ad load has no effect here.
 */
package ads.callbacks;

import com.google.android.gms.ads.LoadAdError;

import eva.app.llc.birthdayreminder.start.Start_Eva_App_LLc_Activity;
import com.google.android.gms.ads.AdListener;

public class AdLoadedListener extends AdListener {
    public AdLoadedListener(Start_Eva_App_LLc_Activity activity) {
        //nothing to do
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        //nothing to do
    }
}

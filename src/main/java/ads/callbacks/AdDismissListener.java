/*
 * Full-screen ad callback whose constructor ignores the activity it is given and whose dismiss
 * handler does nothing, so closing an ad triggers no action.
 */
package ads.callbacks;

import eva.app.llc.birthdayreminder.start.Start_Eva_App_LLc_Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissListener extends FullScreenContentCallback {
    public AdDismissListener(Start_Eva_App_LLc_Activity activity) {
        //nothing to do
    }

    @Override
    public void onAdDismissedFullScreenContent() {
       //nothing to do
    }
}

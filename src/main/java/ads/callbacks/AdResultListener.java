package ads.callbacks;

import b2.i_2;

import eva.app.llc.birthdayreminder.start.Start_Eva_App_LLc_Activity;

/**
 * Keeps the activity's loadedAd in step with the last load: null after a failure, the cast result
 * after success.
 */
public class AdResultListener extends j2.b_2 {
    public final Start_Eva_App_LLc_Activity activity;

    public AdResultListener(Start_Eva_App_LLc_Activity activity2) {
        super();
        activity = activity2;
    }

    @Override
    public void a(i_2 error) {

        activity.loadedAd = null;
    }

    @Override
    public void b(Object result) {

        j2.a_2 ad = (j2.a_2) result;
        activity.loadedAd = ad;
    }
}

package ads.callbacks;

import b2.i_2;

import eva.app.llc.birthdayreminder.start.Start_Eva_App_LLc_Activity;

/**
 * The activity argument is not kept, and the error callback does nothing.
 */
public class AdLoadedListener extends b2.b_2 {
    public AdLoadedListener(Start_Eva_App_LLc_Activity activity) {
        //nothing to do
    }

    @Override
    public void c(i_2 error) {
        //nothing to do
    }
}

/*
 * Offers ready-made wish texts for the occasion chosen in the update screen's radio group. On a
 * click it finds the checked radio button and stores it in the activity's radioButton field. Based
 * on the button's label, it then either warns that custom events have no texts or hands the
 * Birthday or Anniversary string resources to the activity's showWishesDialog.
 */
package app.reminder.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.R;
import eva.app.llc.birthdayreminder.Update;

public class OccasionClickListener implements View.OnClickListener {

    public final Update activity;

    public OccasionClickListener(final Update activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {

        // A radio button must be checked. With none checked the id is -1, findViewById yields null
        // and the next line throws.
        int selectedId = activity.occasionRadioGroup.getCheckedRadioButtonId();
        // Stored on the activity, so other code there sees the button last read here.
        activity.radioButton = (RadioButton) activity.findViewById(selectedId);
        String title = activity.radioButton.getText().toString();
        // The label text, compared ignoring case, selects the list, not the button id.
        if ("Custom".equalsIgnoreCase(title)) {
            Toast.makeText(activity.getApplicationContext(), "No text available for Custom events", Toast.LENGTH_LONG).show();
        } else if ("Birthday".equalsIgnoreCase(title)) {

            // The eleven birthday strings go in resource order, and the dialog gets the label as
            // its title.
            activity.showWishesDialog(title, new CharSequence[]{activity.getString(R.string.Birthday_1),
                    activity.getString(R.string.Birthday_2),
                    activity.getString(R.string.Birthday_3),
                    activity.getString(R.string.Birthday_4),
                    activity.getString(R.string.Birthday_5),
                    activity.getString(R.string.Birthday_6),
                    activity.getString(R.string.Birthday_7),
                    activity.getString(R.string.Birthday_8),
                    activity.getString(R.string.Birthday_9),
                    activity.getString(R.string.Birthday_10),
                    activity.getString(R.string.Birthday_11)});
        } else {

            // Every label that is neither Custom nor Birthday lands here, so any additional radio
            // button would also get the ten anniversary texts.
            activity.showWishesDialog(title, new CharSequence[]{activity.getString(R.string.Anniversary_1),
                    activity.getString(R.string.Anniversary_2),
                    activity.getString(R.string.Anniversary_3),
                    activity.getString(R.string.Anniversary_4),
                    activity.getString(R.string.Anniversary_5),
                    activity.getString(R.string.Anniversary_6),
                    activity.getString(R.string.Anniversary_7),
                    activity.getString(R.string.Anniversary_8),
                    activity.getString(R.string.Anniversary_9),
                    activity.getString(R.string.Anniversary_10)});


        }


    }
}

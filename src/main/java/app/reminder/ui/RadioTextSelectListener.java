/*
 * Click handler that offers preset wish texts for the event type checked in the fragment's radio
 * group. It finds the checked button inside the given view, stores it in the fragment's
 * selectedRadio and branches on its label. Custom only shows a toast, Birthday passes eleven
 * birthday strings, and any other label passes ten anniversary strings, each time to
 * showWishDialog together with the label.
 */
package app.reminder.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import eva.app.llc.birthdayreminder.R;

public class RadioTextSelectListener implements View.OnClickListener {

    public final AddEventFragment fragment;
    /**
     * Root view searched for the checked button. It must contain eventTypeGroup's buttons, since
     * the checked id is resolved inside it.
     */
    public final View view;

    public RadioTextSelectListener(AddEventFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // If nothing is checked, the id is -1, findViewById returns null and reading its text
        // throws.
        fragment.selectedRadio = (RadioButton) view
                .findViewById(fragment.eventTypeGroup.getCheckedRadioButtonId());
        String eventType = fragment.selectedRadio.getText().toString();

        if ("Custom".equalsIgnoreCase(eventType)) {
            Toast.makeText(fragment.requireActivity(),
                    "No text available for Custom events",
                    Toast.LENGTH_LONG).show();
        } else if ("Birthday".equalsIgnoreCase(eventType)) {
            CharSequence[] wishTexts = new CharSequence[] {
                    fragment.getString(R.string.Birthday_1),
                    fragment.getString(R.string.Birthday_2),
                    fragment.getString(R.string.Birthday_3),
                    fragment.getString(R.string.Birthday_4),
                    fragment.getString(R.string.Birthday_5),
                    fragment.getString(R.string.Birthday_6),
                    fragment.getString(R.string.Birthday_7),
                    fragment.getString(R.string.Birthday_8),
                    fragment.getString(R.string.Birthday_9),
                    fragment.getString(R.string.Birthday_10),
                    fragment.getString(R.string.Birthday_11) };
            fragment.showWishDialog(eventType, wishTexts);
        } else {
            // Every label other than Custom and Birthday, matched ignoring case, gets the
            // anniversary texts.
            CharSequence[] wishTexts = new CharSequence[] {
                    fragment.getString(R.string.Anniversary_1),
                    fragment.getString(R.string.Anniversary_2),
                    fragment.getString(R.string.Anniversary_3),
                    fragment.getString(R.string.Anniversary_4),
                    fragment.getString(R.string.Anniversary_5),
                    fragment.getString(R.string.Anniversary_6),
                    fragment.getString(R.string.Anniversary_7),
                    fragment.getString(R.string.Anniversary_8),
                    fragment.getString(R.string.Anniversary_9),
                    fragment.getString(R.string.Anniversary_10) };
            fragment.showWishDialog(eventType, wishTexts);
        }

    }
}

/*
 * Checkbox handler that shows or hides an AddEventFragment's otherEventField. It reaches the field
 * through the fragment at each change.
 */
package app.reminder.ui;

import android.view.View;
import android.widget.CompoundButton;

public class CustomEventToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AddEventFragment fragment;

    public CustomEventToggleListener(AddEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // otherEventField shows while the box is checked. Otherwise it is GONE and takes no layout
        // space.
        fragment.otherEventField.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}

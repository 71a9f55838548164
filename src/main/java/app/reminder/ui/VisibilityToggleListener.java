/*
 * Shows the Update object's customEventText while the attached toggle is checked, and hides it
 * without keeping its space when unchecked.
 */
package app.reminder.ui;

import android.view.View;
import android.widget.CompoundButton;

import eva.app.llc.birthdayreminder.Update;

public class VisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Update update;

    @Override
    public void onCheckedChanged(CompoundButton view, boolean status) {
        update.customEventText.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    public VisibilityToggleListener(Update update) {
        this.update = update;
    }
}

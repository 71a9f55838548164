/*
 * A full-screen ad callback that does nothing on dismissal and keeps no reference to the fragment
 * passed in.
 */
package app.reminder.ui;

import com.google.android.gms.ads.FullScreenContentCallback;

public class NoOpAdCallback extends FullScreenContentCallback {
    public NoOpAdCallback(SettingsFragment settingsFragment) {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }
}

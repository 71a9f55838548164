/*
 * An ad listener that ignores load failures and keeps no reference to the fragment it receives.
 */
package app.reminder.ui;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NoOpAdListener extends AdListener {
    public NoOpAdListener(SettingsFragment settingsFragment) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}

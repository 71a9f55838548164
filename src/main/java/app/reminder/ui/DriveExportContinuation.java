package app.reminder.ui;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Runs exportDataToDrive with the fragment, arguments and key fixed at construction.
 */
public final class DriveExportContinuation implements Continuation {

    public ImportExportFragment target;
    public final Task primaryArg;
    public final Task secondaryArg;
    public final String key;

    public DriveExportContinuation(final ImportExportFragment dataLoadTask1, Task primaryArg, Task secondaryArg, String key) {
        this.target = dataLoadTask1;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.key = key;
    }

    @Override
    public Object then(final Task taskCompletionSource) {
        try {
            return target.exportDataToDrive(primaryArg, secondaryArg, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

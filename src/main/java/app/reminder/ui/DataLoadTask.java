package app.reminder.ui;

/**
 * Runs exportDataToDrive with the fragment, arguments and key fixed at construction.
 */
public final class DataLoadTask implements com.google.android.gms.tasks.Continuation {

    public ImportExportFragment target;
    public final com.google.android.gms.tasks.Task primaryArg;
    public final com.google.android.gms.tasks.Task secondaryArg;
    public final String key;

    public DataLoadTask(final ImportExportFragment dataLoadTask1, com.google.android.gms.tasks.Task primaryArg, com.google.android.gms.tasks.Task secondaryArg, String key) {
        this.target = dataLoadTask1;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.key = key;
    }

    @Override
    public Object then(final com.google.android.gms.tasks.Task taskCompletionSource) {
        try {
            return target.exportDataToDrive(primaryArg, secondaryArg, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

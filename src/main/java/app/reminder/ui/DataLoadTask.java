package app.reminder.ui;

/**
 * Runs exportDataToDrive with the fragment, arguments and key fixed at construction.
 */
public final class DataLoadTask implements v3.a_2 {

    public ImportExportFragment target;
    public final v3.f_2 primaryArg;
    public final v3.f_2 secondaryArg;
    public final String key;

    public DataLoadTask(final ImportExportFragment dataLoadTask1, v3.f_2 primaryArg, v3.f_2 secondaryArg, String key) {
        this.target = dataLoadTask1;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
        this.key = key;
    }

    @Override
    public Object b(final v3.f_2 taskCompletionSource) {
        try {
            return target.exportDataToDrive(primaryArg, secondaryArg, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

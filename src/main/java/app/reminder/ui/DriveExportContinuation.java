/*
 * Adapts ImportExportFragment.exportDataToDrive to a Tasks Continuation, so the export runs when
 * the chained task completes.
 */
package app.reminder.ui;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Runs exportDataToDrive with the fragment, arguments and fileName fixed at construction.
 */
public final class DriveExportContinuation implements Continuation {

    public ImportExportFragment target;
    public final Task rootFolderTask;
    public final Task createContentsTask;
    public final String fileName;

    public DriveExportContinuation(final ImportExportFragment fragment, Task rootFolderTask, Task createContentsTask, String fileName) {
        this.target = fragment;
        this.rootFolderTask = rootFolderTask;
        this.createContentsTask = createContentsTask;
        this.fileName = fileName;
    }

    @Override
    public Object then(final Task task) {
        try {
            // The incoming task is not read; only the two stored tasks and the stored name are
            // passed on.
            return target.exportDataToDrive(rootFolderTask, createContentsTask, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an exception the stack trace is printed and null becomes the continuation's result,
        // so the chain does not fail.
        return null;
    }
}

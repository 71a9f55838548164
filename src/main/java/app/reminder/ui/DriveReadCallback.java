package app.reminder.ui;

import android.util.Log;
import android.widget.Toast;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.drive.DriveId;

import java.util.Objects;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.drive.DriveFileImpl;
import com.google.android.gms.internal.drive.OpenContentsCall;
import com.google.android.gms.tasks.ContinuationListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;

/**
 * Handles a Drive file choice. It opens the chosen DriveId and chains the read; then hands the
 * picker's task to launchOpenFileIntent. Failures show a toast. Every flag value stores the same fragment.
 */
public final class DriveReadCallback implements OnSuccessListener, Continuation, OnFailureListener  {
    public final ImportExportFragment fragment;

    public DriveReadCallback(ImportExportFragment fragment, int flag) {
        switch (flag) {
            case 0:
                this.fragment = fragment;
                return;
            case 1:
                this.fragment = fragment;
                return;
            default:
                this.fragment = fragment;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        DriveId driveId = (DriveId) obj;
        Objects.requireNonNull(fragment);
        // A DriveId whose resourceType is 1 is rejected with the folder message before anything is opened.
        if (driveId.resourceType == 1) {
            throw new IllegalStateException("This DriveId corresponds to a folder. Call asDriveFolder instead.");
        }
        DriveFileImpl driveFile = new DriveFileImpl(driveId);
        GoogleApi client = fragment.driveResourceClient;
        Objects.requireNonNull(client);
        Task openTask = client.doCall(0, new OpenContentsCall(driveFile, ParcelFileDescriptor.MODE_READ_ONLY));
        DriveNoFileCallback readContentsCallback = new DriveNoFileCallback(fragment, 1);
        TaskImpl openTaskImpl = (TaskImpl) openTask;
        Objects.requireNonNull(openTaskImpl);
        Executor executor = TaskExecutors.MAIN_THREAD;
        TaskImpl continuationTask = new TaskImpl<>();
        openTaskImpl.listeners.add(new ContinuationListener<>(executor, readContentsCallback, continuationTask, 1));
        openTaskImpl.runListenersIfComplete();
        // A failure of the chained read reaches a new DriveReadCallback, whose onFailure toasts it.
        continuationTask.addOnFailureListener(executor, new DriveReadCallback(fragment, 2));
    }

    @Override
    public final void onFailure(Exception exception) {
        Objects.requireNonNull(fragment);
        Log.e("drive-quickstart", "Unable to read contents", exception);
        Toast.makeText(fragment.getContext(), "Unable to read contents", Toast.LENGTH_LONG).show();
    }

    @Override
    public final Object then(Task task) {
        try {
            // Exceptions from launching the picker are printed and swallowed. then returns null either way.
            fragment.launchOpenFileIntent(task);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

/*
 * Continuation and failure listener for the read step of the Drive import. DriveReadCallback
 * attaches it to the open-contents task, so then receives that finished task and hands it to the
 * fragment's importDriveContents.
 */
package app.reminder.ui;

import android.util.Log;
import android.widget.Toast;

import java.util.Objects;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Middle step of the Drive import. then returns importDriveContents' result, or null if it throws. onFailure
 * reports "No file selected".
 */
public final class DriveNoFileCallback implements OnFailureListener, Continuation  {

    public final ImportExportFragment fragment;

    /**
     * Both branches store the fragment, so flag does not change behavior.
     */
    public DriveNoFileCallback(ImportExportFragment fragment, int flag) {
        switch (flag) {
            case 1:
                this.fragment = fragment;
                return;
            default:
                this.fragment = fragment;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // Throws NullPointerException here if built with a null fragment, before anything is
        // logged.
        Objects.requireNonNull(fragment);
        Log.e("drive-quickstart", "No file selected", exception);
        Toast.makeText(fragment.getContext(), "No file selected", Toast.LENGTH_LONG).show();
    }

    @Override
    public final Object then(Task task) {
        try {
            return fragment.importDriveContents(task);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

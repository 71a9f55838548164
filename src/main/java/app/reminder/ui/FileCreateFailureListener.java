/*
 * Reports a failed file-creation task by logging the exception and showing a long toast on the
 * import/export fragment's context.
 */
package app.reminder.ui;

import android.util.Log;
import android.widget.Toast;
import com.google.android.gms.tasks.OnFailureListener;

public final class FileCreateFailureListener implements OnFailureListener {
    public final ImportExportFragment fragment;
    public FileCreateFailureListener(ImportExportFragment fragment){
        this.fragment = fragment;
    }
    /** Handles failures for tasks. */
    @Override
    public void onFailure(Exception e) {
        Log.e("drive-quickstart", "Unable to create file", e);
        // The context is read when the failure arrives, not when the listener was built.
        Toast.makeText(fragment.getContext(), "File not created", Toast.LENGTH_LONG).show();
    }


}

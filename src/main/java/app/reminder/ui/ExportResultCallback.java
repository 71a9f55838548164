/*
 * Shows a long toast confirming a Google Drive export when the owning ImportExportFragment's task
 * succeeds; the result object is ignored.
 */
package app.reminder.ui;

import android.widget.Toast;
import com.google.android.gms.tasks.OnSuccessListener;

public class ExportResultCallback implements OnSuccessListener {
    public final ImportExportFragment owner;
    public ExportResultCallback(ImportExportFragment importExportFragment) {
        owner = importExportFragment;
    }
    @Override

    public void onSuccess(Object result) {
        Toast.makeText(owner.getContext(), "Export Successful to Google drive.", Toast.LENGTH_LONG).show();
    }
}

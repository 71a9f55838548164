package app.reminder.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.drive.DriveId;

import java.util.Objects;
import java.util.concurrent.Executor;

import v3.a_2;
import v3.c_2;
import v3.d_2;

/**
 * Handles a Drive file choice. It opens the chosen DriveId and chains the read; b hands the
 * picker's task to launchOpenFileIntent. Failures show a toast. Every flag value stores the same fragment.
 */
public final class DriveReadCallback implements d_2, a_2, c_2  {
    public final ImportExportFragment fragment;

    public DriveReadCallback(ImportExportFragment activity, int flag) {
        switch (flag) {
            case 0:
                fragment = activity;
                return;
            case 1:
                fragment = activity;
                return;
            default:
                fragment = activity;
        }
    }

    @Override
    public final void c(Object obj) {
        ImportExportFragment importExportFragment = fragment;
        DriveId driveId = (DriveId) obj;
        Objects.requireNonNull(importExportFragment);
        // A DriveId whose i is 1 is rejected with the folder message before anything is opened.
        if (driveId.i == 1) {
            throw new IllegalStateException("This DriveId corresponds to a folder. Call asDriveFolder instead.");
        }
        r3.i_2 driveFile = new r3.i_2(driveId);
        com.google.android.gms.common.api.b_2 client = (r3.l_2) importExportFragment.driveResourceClient;
        Objects.requireNonNull(client);
        v3.f_2 openTask = client.b(0, new r3.n_2(driveFile, 268435456));
        DriveNoFileCallback backupOnCloudDriveCallback = new DriveNoFileCallback(importExportFragment, 1);
        v3.s_2 openTaskImpl = (v3.s_2) openTask;
        Objects.requireNonNull(openTaskImpl);
        Executor executor = v3.h_2.a;
        v3.s_2 continuationTask = new v3.s_2<>();
        openTaskImpl.b.b(new v3.j_2<>(executor, backupOnCloudDriveCallback, continuationTask, 1));
        openTaskImpl.l();
        // A failure of the chained read reaches a new DriveReadCallback, whose d toasts it.
        continuationTask.b(executor, new DriveReadCallback(importExportFragment, 2));
    }

    @Override
    public final void d(Exception exception) {
        ImportExportFragment importExportFragment = fragment;
        Objects.requireNonNull(importExportFragment);
        Log.e("drive-quickstart", "Unable to read contents", exception);
        Toast.makeText(importExportFragment.m(), "Unable to read contents", 1).show();
    }

    @Override
    public final Object b(v3.f_2 task) {
        try {
            // Exceptions from launching the picker are printed and swallowed. b returns null either way.
            fragment.launchOpenFileIntent(task);
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}

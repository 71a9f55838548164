// Stand-in for Drive's create-file call: stores the written contents as a new file in the stand-in
// Drive folder (as <id>) with its title, MIME type and star (as <id>.meta), and closes the contents.
package r3;

import com.google.android.gms.common.api.b_2;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

public class q_2 extends b_2.Call<i_2> {
    private final e3.f_2 folder;
    private final e3.j_2 changeSet;
    private final e3.d_2 contents;

    public q_2(e3.f_2 folder, e3.j_2 changeSet, e3.d_2 contents, e3.i_2 options) {
        this.folder = folder;
        this.changeSet = changeSet;
        this.contents = contents;
    }

    @Override
    protected i_2 a(b_2 client) throws Exception {
        if (folder == null || folder.a.i != 1) throw new IllegalArgumentException("A parent folder is required.");
        if (contents.i()) throw new IllegalStateException("DriveContents is already closed");
        contents.g();
        File dir = b_2.a(client.a);
        String id;
        synchronized (q_2.class) {
            long n = System.currentTimeMillis();
            while (new File(dir, String.valueOf(n)).exists()) n++;
            id = String.valueOf(n);
            OutputStream out = new FileOutputStream(new File(dir, id));
            try {
                if (contents.b != null) contents.b.writeTo(out);
            } finally {
                out.close();
            }
        }
        MetadataBundle bundle = changeSet.a;
        String title = bundle.d(u1_2.G);
        String mimeType = bundle.d(u1_2.x);
        Properties meta = new Properties();
        meta.setProperty(u1_2.G.a, title == null ? "Untitled" : title);
        meta.setProperty(u1_2.x.a, mimeType == null ? "application/octet-stream" : mimeType);
        meta.setProperty(u1_2.E.a, String.valueOf(Boolean.TRUE.equals(bundle.d(u1_2.E))));
        OutputStream out = new FileOutputStream(new File(dir, id + ".meta"));
        try {
            meta.store(out, null);
        } finally {
            out.close();
        }
        return new i_2(new DriveId(id, 0));
    }
}

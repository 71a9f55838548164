// Stand-in for Drive's DriveContents: a stored file opened for reading (a) or new bytes to write (b).
package com.google.android.gms.drive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {
    /** The stored file read, or null for new contents. */
    public final File a;
    /** What was written, or null. */
    public ByteArrayOutputStream b;
    private boolean closed;

    public DriveContents(File file) {
        a = file;
    }

    public InputStream getInputStream() throws IOException {
        if (closed) throw new IllegalStateException("Contents have already been closed.");
        if (a == null) throw new IllegalStateException("getInputStream() can only be used with contents opened for reading.");
        return new FileInputStream(a);
    }

    public synchronized OutputStream l() {
        if (closed) throw new IllegalStateException("Contents have already been closed.");
        if (b == null) b = new ByteArrayOutputStream();
        return b;
    }

    /** Whether the contents are closed. */
    public synchronized boolean i() {
        return closed;
    }

    /** Marks the contents closed. */
    public synchronized void g() {
        closed = true;
    }
}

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
    public final File file;
    /** What was written, or null. */
    public ByteArrayOutputStream written;
    private boolean closed;

    public DriveContents(File file) {
        this.file = file;
    }

    public InputStream getInputStream() throws IOException {
        if (closed) throw new IllegalStateException("Contents have already been closed.");
        if (file == null) throw new IllegalStateException("getInputStream() can only be used with contents opened for reading.");
        return new FileInputStream(file);
    }

    public synchronized OutputStream getOutputStream() {
        if (closed) throw new IllegalStateException("Contents have already been closed.");
        // Allowed here on contents opened for reading, and the bytes are kept in memory; the SDK
        // allows this only on write-mode contents.
        if (written == null) written = new ByteArrayOutputStream();
        return written;
    }

    /** Whether the contents are closed. */
    public synchronized boolean isClosed() {
        return closed;
    }

    /** Marks the contents closed. */
    public synchronized void markClosed() {
        closed = true;
    }
}

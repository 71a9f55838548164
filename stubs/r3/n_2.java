// Stand-in for Drive's open-contents call: opens a stored file of the stand-in Drive for reading.
package r3;

import com.google.android.gms.common.api.b_2;

import java.io.File;
import java.io.FileNotFoundException;

public class n_2 extends b_2.Call<e3.d_2> {
    private final i_2 file;

    public n_2(i_2 file, int mode) {
        this.file = file;
    }

    @Override
    protected e3.d_2 a(b_2 client) throws FileNotFoundException {
        File stored = new File(b_2.a(client.a), file.a.a);
        if (!stored.isFile()) throw new FileNotFoundException("No such Drive file: " + file.a.a);
        return new e3.d_2(stored);
    }
}

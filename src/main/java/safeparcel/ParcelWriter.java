/*
 * Writes objects and fields in the layout ParcelReader reads. beginObject, through beginField,
 * writes a long-form header with a zero length placeholder and returns the position just after it.
 * finishObject or finishField later seeks back and fills in the real length. Each begin must
 * therefore be paired with a finish on the same parcel, nested in order, with the int that begin
 * returned passed back unchanged.
 */
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes an object as a list of fields. Each field starts with a header int: the low 16 bits are
 * the field id, the high 16 bits the length in bytes, or 0xFFFF when an int length follows.
 */
public final class ParcelWriter {
    private ParcelWriter() {}

    /** Starts an object with the given header id; returns what finishObject needs. */
    public static int beginObject(Parcel dest, int id) {
        // An object header is an ordinary long-form field header whose id is the object marker.
        return beginField(dest, id);
    }

    public static void finishObject(Parcel dest, int start) {
        finishField(dest, start);
    }

    /** Writes a binder as field id; a null binder is written as an empty field only if writeNull. */
    public static void writeBinder(Parcel dest, int id, IBinder binder, boolean writeNull) {
        if (binder == null) {
            if (writeNull) {
                // Only the bare id is written; its high 16 bits are zero, which ParcelReader reads
                // as a short-form length of 0 and so as a null binder. Without writeNull the field
                // is left out and the reader never sees it.
                dest.writeInt(id);
            }
            return;
        }
        int start = beginField(dest, id);
        dest.writeStrongBinder(binder);
        finishField(dest, start);
    }

    private static int beginField(Parcel dest, int id) {
        // Only the low 16 bits of id survive, because the high half is forced to 0xFFFF to mark
        // the long form.
        dest.writeInt(0xFFFF0000 | id);
        // Placeholder length, overwritten by finishField.
        dest.writeInt(0);
        return dest.dataPosition();
    }

    private static void finishField(Parcel dest, int start) {
        int end = dest.dataPosition();
        // start - 4 is the placeholder int, because start was taken right after it; for example,
        // start 8 and end 20 store a length of 12 there.
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        // Restores the position, so later writes continue after the field.
        dest.setDataPosition(end);
    }
}

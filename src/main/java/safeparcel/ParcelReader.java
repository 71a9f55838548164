/*
 * Reads fields in the layout ParcelWriter writes. readHeader checks an object's header and returns
 * where its fields end; each field is then read with readBoolean or readBinder, or passed over
 * with skipField. ensureAtEnd then confirms that the last read stopped exactly at that end. Every
 * read consumes the size encoded in the field's header, in short or long form, so the position
 * stays aligned for the next field.
 */
package safeparcel;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Reads the fields ParcelWriter writes. Each read leaves the parcel just after its field.
 */
public final class ParcelReader {
    /**
     * The low 16 bits that every object header must carry. ParcelWriter.beginObject writes
     * whatever id it is given, so writer and reader must agree on this value.
     */
    private static final int OBJECT_HEADER = 20293;

    private ParcelReader() {}

    /** Reads an object's header and returns the position where its fields end. */
    public static int readHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size uses the same short or long form as a field header, so it is read before start
        // is taken; start is therefore the first byte of the first field.
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        // end < start catches a negative size or an int overflow; for example, start 8 with size
        // 0x7FFFFFFF wraps to a negative end. An end past dataSize means the parcel is shorter
        // than the header claims.
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    private static int readSize(Parcel parcel, int header) {
        // When the high 16 bits are all set, the field is in long form and the next int is its
        // size. Otherwise the high 16 bits are the size itself, so a short-form field holds at
        // most 0xFFFE = 65534 bytes.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // A boolean is always stored as a 4-byte int; any other size is rejected rather than
        // skipped.
        if (size != 4) {
            throw new BadParcelableException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
        // Any non-zero int reads as true.
        return parcel.readInt() != 0;
    }

    /** Returns the field's binder, or null for an empty field. */
    public static IBinder readBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero size is what ParcelWriter.writeBinder writes for a null binder when writeNull is
        // set; nothing more is read.
        if (size == 0) {
            return null;
        }
        IBinder binder = parcel.readStrongBinder();
        // Jumps to start + size rather than relying on where readStrongBinder left the position,
        // which keeps the next field aligned.
        parcel.setDataPosition(start + size);
        return binder;
    }

    /** Passes over a field this reader does not know. */
    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Works for short and long form alike, since only the decoded size is used; the field's
        // contents are never read.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        // Fails both when fields were overread and when the last read stopped short of end.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}

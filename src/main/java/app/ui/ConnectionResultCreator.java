/*
 * Writes and reads a ConnectionResult as a length-prefixed record in a Parcel.
 * writeConnectionResult emits an object header with a placeholder size, then fields for the
 * version and status codes, then optional resolution and message fields. Each optional field also
 * gets a placeholder size that is patched once its length is known. createFromParcel walks the
 * same layout: it checks the object header and bounds, reads fields by the id in each header's low
 * 16 bits, and skips unknown ids. It rejects input whose fields do not end exactly at the declared
 * size.
 */
package app.ui;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/**
 * Reads and writes a {@link ConnectionResult} in a {@link Parcel}.
 */
public final class ConnectionResultCreator implements Parcelable.Creator {
    public static void writeConnectionResult(ConnectionResult connectionResult, Parcel dest, int flags) {
        // The object header; the size is filled in at the end.
        dest.writeInt(-45243);
        // This is the placeholder for the object size; objectStart is just past it, so objectStart
        // - 4 is where the size is written later.
        dest.writeInt(0);
        int objectStart = dest.dataPosition();
        int versionCode = connectionResult.versionCode;
        dest.writeInt(262145);
        dest.writeInt(versionCode);
        int statusCode = connectionResult.statusCode;
        dest.writeInt(262146);
        dest.writeInt(statusCode);
        Parcelable parcelable = connectionResult.resolution;
        // A null resolution or message writes nothing at all, and the reader then leaves that
        // field null.
        if (parcelable != null) {
            dest.writeInt(-65533);
            dest.writeInt(0);
            int fieldStart = dest.dataPosition();
            parcelable.writeToParcel(dest, flags);
            int fieldEnd = dest.dataPosition();
            int fieldSize = fieldEnd - fieldStart;
            // The size is backfilled. If fieldStart is 20 and writing ends at 52, the size 32 goes
            // into the placeholder at 16, and the position returns to 52 so later writes append.
            dest.setDataPosition(fieldStart - 4);
            dest.writeInt(fieldSize);
            dest.setDataPosition(fieldEnd);
        }
        String str = connectionResult.message;
        if (str != null) {
            dest.writeInt(-65532);
            dest.writeInt(0);
            int fieldStart = dest.dataPosition();
            dest.writeString(str);
            int fieldEnd = dest.dataPosition();
            int fieldSize = fieldEnd - fieldStart;
            dest.setDataPosition(fieldStart - 4);
            dest.writeInt(fieldSize);
            dest.setDataPosition(fieldEnd);
        }
        int objectEnd = dest.dataPosition();
        int objectSize = objectEnd - objectStart;
        // The object size counts everything after the size placeholder, including every field
        // header.
        dest.setDataPosition(objectStart - 4);
        dest.writeInt(objectSize);
        dest.setDataPosition(objectEnd);
    }

    @Override
    public final java.lang.Object[] newArray(int i) {
        return new com.google.android.gms.common.ConnectionResult[i];
    }

    @Override
    public final java.lang.Object createFromParcel(android.os.Parcel parcel) {
        int objectHeader = parcel.readInt();
        // The size is in the high 16 bits, or in the next int when they are 0xffff.
        int objectSize = (~0xffff & objectHeader) != -65536 ? objectHeader >> 16 & 0xffff : parcel.readInt();
        int start = parcel.dataPosition();
        // The size is read before this check, so the position is already past it; the header's low
        // 16 bits must equal the expected object marker.
        if ((0xffff & objectHeader) != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(objectHeader), parcel);
        }
        int end = start + objectSize;
        // end < start catches int overflow from a huge size; end past dataSize catches input that
        // is cut short.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        int versionCode = 0;
        int statusCode = 0;
        android.app.PendingIntent pendingIntent = null;
        java.lang.String str = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            switch (65535 & readHeader) {
                case 1:
                    // The header is checked before the int value is read.
                    ParcelField.Checks.ensureIntSize(parcel, readHeader);
                    versionCode = parcel.readInt();
                    break;
                case 2:
                    ParcelField.Checks.ensureIntSize(parcel, readHeader);
                    statusCode = parcel.readInt();
                    break;
                case 3: {
                    Parcelable.Creator<PendingIntent> creator = android.app.PendingIntent.CREATOR;
                    int fieldSize = (~0xffff & readHeader) != -65536 ? readHeader >> 16 & 0xffff : parcel.readInt();
                    int fieldStart = parcel.dataPosition();
                    // A zero-length field gives null without calling the creator. Otherwise the
                    // position moves to the field's declared end, skipping any bytes the creator
                    // did not consume.
                    if (fieldSize == 0) {
                        pendingIntent = null;
                    } else {
                        pendingIntent = creator.createFromParcel(parcel);
                        parcel.setDataPosition(fieldStart + fieldSize);
                    }
                    break;
                }
                case 4: {
                    int fieldSize = (~0xffff & readHeader) != -65536 ? readHeader >> 16 & 0xffff : parcel.readInt();
                    int fieldStart = parcel.dataPosition();
                    if (fieldSize == 0) {
                        str = null;
                        break;
                    }
                    str = parcel.readString();
                    parcel.setDataPosition(fieldStart + fieldSize);
                    break;
                }
                default: {
                    // Unknown field: skipped.
                    int fieldSize = (~0xffff & readHeader) != -65536 ? readHeader >> 16 & 0xffff : parcel.readInt();
                    // Skipping by the declared size lets a record with extra fields still be read.
                    parcel.setDataPosition(parcel.dataPosition() + fieldSize);
                    break;
                }
            }
        }
        // A field whose declared size runs past end leaves the position beyond it, and that case
        // throws here instead of returning.
        if (parcel.dataPosition() == end) {
            return new com.google.android.gms.common.ConnectionResult(versionCode, statusCode, pendingIntent, str);
        }
        throw new ParcelReadException("Overread allowed size end=" + end, parcel);
    }
}

package app.ui;

import android.os.Parcel;

/**
 * Thrown when a parcel cannot be read.
 */
final class ParcelReadException extends RuntimeException {

    ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}

package app.ui;

import android.os.Parcel;

final class ParcelField {

    static final class Checks {

        /**
         * Reads the field size from the header (the high 16 bits, or the next int when they are
         * 0xffff) and fails unless it is 4.
         */
        static void ensureIntSize(Parcel parcel, int header) {
            int size = (~0xffff & header) != -65536 ? header >> 16 & 0xffff : parcel.readInt();
            if (size != 4) {
                throw new ParcelReadException("Expected size 4 got " + size, parcel);
            }
        }
    }
}

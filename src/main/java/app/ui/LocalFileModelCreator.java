/*
 * Parcelable creator that rebuilds LocalFileModel instances from a Parcel and allocates
 * LocalFileModel arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import core.lite.Model.LocalFileModel;

public final class LocalFileModelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new LocalFileModel(in);
    }

    public final Object[] newArray(int size) {
        return new LocalFileModel[size];
    }
}

/*
 * Parcelable.Creator that rebuilds FileModel instances through FileModel's Parcel constructor and
 * allocates FileModel arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import core.lite.Model.FileModel;

public final class FileModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new FileModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FileModel[size];
    }
}

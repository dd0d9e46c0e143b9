/*
 * A Parcelable creator that rebuilds a FileSearchModel from a Parcel and allocates FileSearchModel
 * arrays of the requested size, through the raw Creator type.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import core.lite.Model.FileSearchModel;

public final class FileSearchModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new FileSearchModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new FileSearchModel[size];
    }
}

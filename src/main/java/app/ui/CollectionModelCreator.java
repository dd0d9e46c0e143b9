/*
 * Rebuilds CollectionModel objects from a parcel and allocates arrays of them for Android's parcel
 * machinery.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import core.lite.Model.CollectionModel;

public final class CollectionModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new CollectionModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CollectionModel[size];
    }
}

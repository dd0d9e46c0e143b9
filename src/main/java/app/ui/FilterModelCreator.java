/*
 * Parcelable creator that rebuilds FilterModel instances from a Parcel and allocates FilterModel
 * arrays of the requested size.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import core.lite.Model.FilterModel;

public final class FilterModelCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel in) {
        return new FilterModel(in, (byte) 0);
    }

    public final Object[] newArray(int size) {
        return new FilterModel[size];
    }
}

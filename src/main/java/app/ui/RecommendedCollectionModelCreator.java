/*
 * Recreates RecommendedCollectionModel objects from a Parcel through the model's Parcel
 * constructor, and makes typed arrays for them.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import core.lite.Model.RecommendedCollectionModel;

public final class RecommendedCollectionModelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel source) {
        return new RecommendedCollectionModel(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RecommendedCollectionModel[size];
    }
}

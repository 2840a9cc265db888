/*
 * A Parcelable app library category holding just an id and a name, so it can be passed between
 * screens.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of the app library.
 */
public class AppLibraryCategoryInfo implements Parcelable {

    public String id;
    public String name;

    public AppLibraryCategoryInfo() {
    }

    /**
     * Reads id, then name, in the order writeToParcel writes them; swapping one side alone swaps
     * the values.
     */
    protected AppLibraryCategoryInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<AppLibraryCategoryInfo> CREATOR = new Creator<AppLibraryCategoryInfo>() {
        @Override
        public AppLibraryCategoryInfo createFromParcel(Parcel source) {
            return new AppLibraryCategoryInfo(source);
        }

        @Override
        public AppLibraryCategoryInfo[] newArray(int size) {
            return new AppLibraryCategoryInfo[size];
        }
    };
}

/*
 * A Parcelable sort option of the app list: a key, a display name and an int sort type, passed
 * between screens.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sort option of the app list.
 */
public class SortItem implements Parcelable {

    public String key;
    public String name;
    public int sortType;

    public SortItem() {
    }

    /**
     * Reads two strings, then the int, in the order writeToParcel writes them; both sides must
     * change together.
     */
    protected SortItem(Parcel in) {
        this.key = in.readString();
        this.name = in.readString();
        this.sortType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.name);
        dest.writeInt(this.sortType);
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<SortItem> CREATOR = new Creator<SortItem>() {
        @Override
        public SortItem createFromParcel(Parcel source) {
            return new SortItem(source);
        }

        @Override
        public SortItem[] newArray(int size) {
            return new SortItem[size];
        }
    };
}

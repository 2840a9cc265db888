/*
 * A Parcelable pair of an id and its display name, written to a parcel as two strings, id first.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An id and its name (e.g. a job of a contact).
 */
public class IdNameMap implements Parcelable {

    public String id;
    public String name;

    public IdNameMap() {
    }

    /**
     * Reads id then name, matching the write order; either comes back null if it was written as
     * null.
     */
    protected IdNameMap(Parcel in) {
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

    public static final Creator<IdNameMap> CREATOR = new Creator<IdNameMap>() {
        @Override
        public IdNameMap createFromParcel(Parcel source) {
            return new IdNameMap(source);
        }

        @Override
        public IdNameMap[] newArray(int size) {
            return new IdNameMap[size];
        }
    };
}

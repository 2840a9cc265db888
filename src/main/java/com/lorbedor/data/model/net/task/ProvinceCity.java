/*
 * Carries one area of the area picker through a Parcel: its id, name, full path, and whether it
 * has sub-areas. The three strings go first and the flag last, stored as a byte, 1 for true and 0
 * for false.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country, province, city or district of the area picker.
 */
public class ProvinceCity implements Parcelable {

    public String id;
    public String name;
    /** full name, e.g. province/city/district */
    public String path;
    /** true when the area has no sub-areas */
    public boolean last;

    public ProvinceCity() {
    }

    protected ProvinceCity(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        // Any non-zero byte reads as true, so only 0 gives false.
        this.last = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeByte(this.last ? (byte) 1 : (byte) 0);
    }

    public static final Creator<ProvinceCity> CREATOR = new Creator<ProvinceCity>() {
        @Override
        public ProvinceCity createFromParcel(Parcel source) {
            return new ProvinceCity(source);
        }

        @Override
        public ProvinceCity[] newArray(int size) {
            return new ProvinceCity[size];
        }
    };
}

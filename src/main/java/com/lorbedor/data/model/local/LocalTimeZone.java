/*
 * Carries one time zone choice (an id, a display name and an integer offset) between Android
 * components as a Parcelable.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A time zone of the time zone picker.
 */
public class LocalTimeZone implements Parcelable {

    public String id;
    public String name;
    public int offset;

    public LocalTimeZone() {
    }

    /**
     * Must read id, name and offset in the same order writeToParcel writes them, or the values
     * land in the wrong fields.
     */
    protected LocalTimeZone(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.offset = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.offset);
    }

    public static final Creator<LocalTimeZone> CREATOR = new Creator<LocalTimeZone>() {
        @Override
        public LocalTimeZone createFromParcel(Parcel source) {
            return new LocalTimeZone(source);
        }

        @Override
        public LocalTimeZone[] newArray(int size) {
            return new LocalTimeZone[size];
        }
    };
}

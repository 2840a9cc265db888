/*
 * Holds one key/value setting of a progress or rating control, parcelled as two strings. Both
 * sides use the same key-then-value order, so the two fields cannot be reordered on one side only.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A key/value pair of a progress or rating control's settings (e.g. the colours or the texts of both ends).
 */
public class CustomProgressItemKeyValue implements Parcelable {

    public String key;
    public String value;

    public CustomProgressItemKeyValue() {
    }

    /**
     * The key is read before the value, as writeToParcel writes them.
     */
    protected CustomProgressItemKeyValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Either string may be null; Parcel keeps null as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Creator<CustomProgressItemKeyValue> CREATOR = new Creator<CustomProgressItemKeyValue>() {
        @Override
        public CustomProgressItemKeyValue createFromParcel(Parcel source) {
            return new CustomProgressItemKeyValue(source);
        }

        @Override
        public CustomProgressItemKeyValue[] newArray(int size) {
            return new CustomProgressItemKeyValue[size];
        }
    };
}

/*
 * Holds one key/value parameter of a custom page component, parcelled as two strings in
 * key-then-value order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parameter of a custom page component.
 */
public class CustomComponentParam implements Parcelable {

    public String key;
    public String value;

    public CustomComponentParam() {
    }

    /**
     * The order here must match writeToParcel: key first, then value.
     */
    protected CustomComponentParam(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null key or value is written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public static final Creator<CustomComponentParam> CREATOR = new Creator<CustomComponentParam>() {
        @Override
        public CustomComponentParam createFromParcel(Parcel source) {
            return new CustomComponentParam(source);
        }

        @Override
        public CustomComponentParam[] newArray(int size) {
            return new CustomComponentParam[size];
        }
    };
}

/*
 * Pairs a control id with its current value as a string, one entry of the field values used when a
 * default function is computed, and carries it as a Parcelable. Both strings are parcelled id
 * first, then value.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A field value sent when a default function is computed.
 */
public class ControlDefaultFuncValue implements Parcelable {

    public String controlId;
    public String value;

    public ControlDefaultFuncValue() {
    }

    /**
     * This reads controlId before value, the same order writeToParcel uses; swapping them would
     * cross the id and the value.
     */
    protected ControlDefaultFuncValue(Parcel in) {
        this.controlId = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are allowed and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.value);
    }

    public static final Creator<ControlDefaultFuncValue> CREATOR = new Creator<ControlDefaultFuncValue>() {
        @Override
        public ControlDefaultFuncValue createFromParcel(Parcel source) {
            return new ControlDefaultFuncValue(source);
        }

        @Override
        public ControlDefaultFuncValue[] newArray(int size) {
            return new ControlDefaultFuncValue[size];
        }
    };
}

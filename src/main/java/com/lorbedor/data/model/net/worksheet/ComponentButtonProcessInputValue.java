/*
 * Holds where a workflow input takes its value, as a source id or a fixed static value, and
 * carries it as a Parcelable. It is parcelled as two strings in a fixed order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a workflow input of a button gets its value (cid codeResult/triggerUser... or a static value).
 */
public class ComponentButtonProcessInputValue implements Parcelable {

    public String cid;
    public String staticValue;

    public ComponentButtonProcessInputValue() {
    }

    /**
     * The cid is read before staticValue, matching the write order; either may come back null if
     * it was null when written.
     */
    protected ComponentButtonProcessInputValue(Parcel in) {
        this.cid = in.readString();
        this.staticValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in declaration order, and the parcel constructor depends on that
        // order.
        dest.writeString(this.cid);
        dest.writeString(this.staticValue);
    }

    public static final Creator<ComponentButtonProcessInputValue> CREATOR = new Creator<ComponentButtonProcessInputValue>() {
        @Override
        public ComponentButtonProcessInputValue createFromParcel(Parcel source) {
            return new ComponentButtonProcessInputValue(source);
        }

        @Override
        public ComponentButtonProcessInputValue[] newArray(int size) {
            return new ComponentButtonProcessInputValue[size];
        }
    };
}

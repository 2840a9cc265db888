/*
 * Holds one part of a control's dynamic default, either a related-record id plus field id or a
 * static value, and carries it as a Parcelable. Three strings are parcelled in the fixed order
 * rcid, cid, staticValue.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One part of a control's dynamic default: a field of a related record (rcid + cid) or a static value.
 */
public class DefSource implements Parcelable {

    public String rcid;
    public String cid;
    public String staticValue;

    public DefSource() {
    }

    /**
     * The reads follow the write order; each string may come back null.
     */
    protected DefSource(Parcel in) {
        this.rcid = in.readString();
        this.cid = in.readString();
        this.staticValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields left unset are written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rcid);
        dest.writeString(this.cid);
        dest.writeString(this.staticValue);
    }

    public static final Creator<DefSource> CREATOR = new Creator<DefSource>() {
        @Override
        public DefSource createFromParcel(Parcel source) {
            return new DefSource(source);
        }

        @Override
        public DefSource[] newArray(int size) {
            return new DefSource[size];
        }
    };
}

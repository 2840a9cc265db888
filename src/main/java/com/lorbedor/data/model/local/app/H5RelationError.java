/*
 * Carries a web page's error for a record link request and can be passed between Android
 * components as a Parcelable. code and message describe the error, and type says which link case
 * failed.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The error a web page answers a relation (record link) request with.
 */
public class H5RelationError implements Parcelable {

    public int code;
    public String message;
    // "1" row can't be linked, "2" row not in the view, "3" row already linked
    public String type;

    public H5RelationError() {
    }

    /**
     * Reads code, message and type in the order writeToParcel writes them; changing one side alone
     * would put values in the wrong fields.
     */
    protected H5RelationError(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.type = in.readString();
    }

    /**
     * The getter and setter act on the same public type field, which callers may also set
     * directly.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.type);
    }

    public static final Creator<H5RelationError> CREATOR = new Creator<H5RelationError>() {
        @Override
        public H5RelationError createFromParcel(Parcel source) {
            return new H5RelationError(source);
        }

        @Override
        public H5RelationError[] newArray(int size) {
            return new H5RelationError[size];
        }
    };
}

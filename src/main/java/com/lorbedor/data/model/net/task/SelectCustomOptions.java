/*
 * Holds the id and name of a custom option field and parcels them as two strings, controlId first.
 * The parcel constructor must read in the same order; if one side swapped them, the name would
 * land in controlId and the id in controlName.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A custom option field chosen for tasks.
 */
public class SelectCustomOptions implements Parcelable {

    public String controlId;
    public String controlName;

    /**
     * Leaves both fields null.
     */
    public SelectCustomOptions() {
    }

    protected SelectCustomOptions(Parcel in) {
        this.controlId = in.readString();
        this.controlName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.controlName);
    }

    public static final Creator<SelectCustomOptions> CREATOR = new Creator<SelectCustomOptions>() {
        @Override
        public SelectCustomOptions createFromParcel(Parcel source) {
            return new SelectCustomOptions(source);
        }

        @Override
        public SelectCustomOptions[] newArray(int size) {
            return new SelectCustomOptions[size];
        }
    };
}

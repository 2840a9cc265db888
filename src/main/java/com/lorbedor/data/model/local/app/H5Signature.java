/*
 * Holds a single url read from the JSON key "url" and parcels it as one string. Either the Parcel
 * constructor or readFromParcel can restore it.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class H5Signature implements Parcelable {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public H5Signature() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; a null url reads back as null.
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel in) {
        this.url = in.readString();
    }

    protected H5Signature(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<H5Signature> CREATOR = new Creator<H5Signature>() {
        @Override
        public H5Signature createFromParcel(Parcel source) {
            return new H5Signature(source);
        }

        @Override
        public H5Signature[] newArray(int size) {
            return new H5Signature[size];
        }
    };
}

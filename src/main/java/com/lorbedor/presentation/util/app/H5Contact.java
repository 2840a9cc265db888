/*
 * Holds one contact's name, accountId and avatar strings, mapped from JSON keys of the same names
 * through Gson @SerializedName, and passes them between Android components as a Parcelable.
 * writeToParcel writes the three strings in a fixed order. The Parcel constructor used by CREATOR,
 * and readFromParcel, read them back in that same order, so a new field must be added in all three
 * places together.
 */
package com.lorbedor.presentation.util.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class H5Contact implements Parcelable {

    @SerializedName("name")
    public String name;
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("avatar")
    public String avatar;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.accountId);
        dest.writeString(this.avatar);
    }

    public H5Contact() {
    }

    public void readFromParcel(Parcel source) {
        this.name = source.readString();
        this.accountId = source.readString();
        this.avatar = source.readString();
    }

    protected H5Contact(Parcel in) {
        this.name = in.readString();
        this.accountId = in.readString();
        this.avatar = in.readString();
    }

    public static final Parcelable.Creator<H5Contact> CREATOR = new Parcelable.Creator<H5Contact>() {
        @Override
        public H5Contact createFromParcel(Parcel source) {
            return new H5Contact(source);
        }

        @Override
        public H5Contact[] newArray(int size) {
            return new H5Contact[size];
        }
    };
}

/*
 * A Parcelable app entry of an organisation's app list: id, name, icon address and colour, plus an
 * int permission type code, so the entry can be passed between screens.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app of the app list of an organisation.
 */
public class ApkApplication implements Parcelable {

    public String appId;
    public String name;
    public String iconUrl;
    public String iconColor;
    /**
     * Written last and read last as an int, after the four strings.
     */
    public int permissionType;

    public ApkApplication() {
    }

    /**
     * Reads in the order writeToParcel writes: four strings, then the int; reordering one side
     * alone corrupts the fields that follow.
     */
    protected ApkApplication(Parcel in) {
        this.appId = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.iconColor = in.readString();
        this.permissionType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconColor);
        dest.writeInt(this.permissionType);
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<ApkApplication> CREATOR = new Creator<ApkApplication>() {
        @Override
        public ApkApplication createFromParcel(Parcel source) {
            return new ApkApplication(source);
        }

        @Override
        public ApkApplication[] newArray(int size) {
            return new ApkApplication[size];
        }
    };
}

/*
 * A Parcelable holding an app's id, name, icon, icon colour and the organisation it belongs to, so
 * app detail screens can pass it along.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app (apk) of an organisation as the app detail screens show it.
 */
public class ApkInfo implements Parcelable {

    public String appId;
    public String name;
    public String iconUrl;
    public String iconColor;
    public String projectId;

    public ApkInfo() {
    }

    /**
     * All five fields are strings, read in the order writeToParcel writes them; a mismatch
     * silently swaps values.
     */
    protected ApkInfo(Parcel in) {
        this.appId = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.iconColor = in.readString();
        this.projectId = in.readString();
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
        dest.writeString(this.projectId);
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<ApkInfo> CREATOR = new Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel source) {
            return new ApkInfo(source);
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };
}

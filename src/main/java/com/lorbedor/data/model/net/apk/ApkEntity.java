/*
 * A Parcelable holding the id, name, icon address and icon colour of the app a worksheet belongs
 * to, so it can be passed between screens.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app a worksheet belongs to (id, name and icon).
 */
public class ApkEntity implements Parcelable {

    public String appId;
    public String name;
    public String iconUrl;
    public String iconColor;

    public ApkEntity() {
    }

    /**
     * The four strings are read in the order writeToParcel writes them; changing one side alone
     * swaps values between fields.
     */
    protected ApkEntity(Parcel in) {
        this.appId = in.readString();
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.iconColor = in.readString();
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
    }

    /**
     * Android calls this to rebuild the object, and arrays of it, from a parcel.
     */
    public static final Creator<ApkEntity> CREATOR = new Creator<ApkEntity>() {
        @Override
        public ApkEntity createFromParcel(Parcel source) {
            return new ApkEntity(source);
        }

        @Override
        public ApkEntity[] newArray(int size) {
            return new ApkEntity[size];
        }
    };
}

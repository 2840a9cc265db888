/*
 * Pairs a color string with a selected flag and parcels both in that order.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

public class AppColor implements Parcelable {
    public String color;
    public boolean isSelected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        // The flag is stored as byte 1 or 0, and the Parcel constructor reads any non-zero byte as
        // true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public AppColor() {
    }

    protected AppColor(Parcel in) {
        this.color = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AppColor> CREATOR = new Parcelable.Creator<AppColor>() {
        @Override
        public AppColor createFromParcel(Parcel source) {
            return new AppColor(source);
        }

        @Override
        public AppColor[] newArray(int size) {
            return new AppColor[size];
        }
    };
}

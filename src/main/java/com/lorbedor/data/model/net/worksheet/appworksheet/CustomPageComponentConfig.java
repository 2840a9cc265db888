/*
 * Holds a component's name, a mobile count and a show-name flag and passes them through a Parcel,
 * the flag packed as one byte.
 */
package com.lorbedor.data.model.net.worksheet.appworksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Display settings of a custom page component.
 */
public class CustomPageComponentConfig implements Parcelable {

    public String name;
    public int mobileCount;
    public boolean showName;

    public CustomPageComponentConfig() {
    }

    /**
     * Reads name, mobileCount and showName in writeToParcel's order; showName is true for any
     * nonzero byte, and writeToParcel only writes 1 or 0.
     */
    protected CustomPageComponentConfig(Parcel in) {
        this.name = in.readString();
        this.mobileCount = in.readInt();
        this.showName = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.mobileCount);
        dest.writeByte(this.showName ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CustomPageComponentConfig> CREATOR = new Creator<CustomPageComponentConfig>() {
        @Override
        public CustomPageComponentConfig createFromParcel(Parcel source) {
            return new CustomPageComponentConfig(source);
        }

        @Override
        public CustomPageComponentConfig[] newArray(int size) {
            return new CustomPageComponentConfig[size];
        }
    };
}

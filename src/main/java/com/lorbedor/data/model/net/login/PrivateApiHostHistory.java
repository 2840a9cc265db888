/*
 * Records one private API host the app knows: its host and info address, the version it reported,
 * load and selection flags, and the deployment settings fetched for it. Instances are built from a
 * host and address and can be passed through a Parcel.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivateApiHostHistory implements Parcelable {
    public String host;
    public String apiInfoUrl;
    public String version;
    public boolean isLoaded;
    public boolean isSelected;
    public PrivateDeploySetting deploySetting;

    public PrivateApiHostHistory(String host, String apiInfoUrl) {
        this.host = host;
        this.apiInfoUrl = apiInfoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.host);
        dest.writeString(this.apiInfoUrl);
        dest.writeString(this.version);
        // Booleans travel as one byte each, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isLoaded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // writeParcelable also records the class, so readParcelable can rebuild the settings using
        // PrivateDeploySetting's class loader.
        dest.writeParcelable(this.deploySetting, flags);
    }

    protected PrivateApiHostHistory(Parcel in) {
        this.host = in.readString();
        this.apiInfoUrl = in.readString();
        this.version = in.readString();
        this.isLoaded = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.deploySetting = in.readParcelable(PrivateDeploySetting.class.getClassLoader());
    }

    public static final Creator<PrivateApiHostHistory> CREATOR = new Creator<PrivateApiHostHistory>() {
        @Override
        public PrivateApiHostHistory createFromParcel(Parcel source) {
            return new PrivateApiHostHistory(source);
        }

        @Override
        public PrivateApiHostHistory[] newArray(int size) {
            return new PrivateApiHostHistory[size];
        }
    };
}

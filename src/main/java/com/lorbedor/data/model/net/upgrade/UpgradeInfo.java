/*
 * Holds the server's answer to an upgrade check. Gson fills it from the JSON keys named in
 * @SerializedName, and it is passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the twelve fields in exactly the same order, because a Parcel
 * carries no field names. Booleans travel as one byte each, 1 for true and 0 for false.
 */
package com.lorbedor.data.model.net.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IsNull;

public class UpgradeInfo implements IsNull, Parcelable {

    @SerializedName("update")
    public boolean update;

    @SerializedName("version_name")
    public String versionName;

    @SerializedName("log")
    public String log;

    @SerializedName("file_url")
    public String fileUrl;

    @SerializedName("file_size")
    public int fileSize;

    @SerializedName("version_code")
    public int versionCode;

    @SerializedName("force_update")
    public boolean force_update;

    public boolean force_update_immediately;

    @SerializedName("organization_ids")
    public String organization_ids;

    @SerializedName("mode")
    public String mode;
    @SerializedName("server_version")
    public String serverVersion;

    public String outDownLoadUrl;

    @Override
    public boolean isNull() {
        // Always answers false, so every instance counts as present to code that checks IsNull.
        return false;
    }

    /**
     * A no-argument constructor lets Gson create an instance and then set the public fields one by
     * one.
     */
    public UpgradeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(update ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        dest.writeString(this.log);
        dest.writeString(this.fileUrl);
        dest.writeInt(this.fileSize);
        dest.writeInt(this.versionCode);
        dest.writeByte(force_update ? (byte) 1 : (byte) 0);
        dest.writeByte(force_update_immediately ? (byte) 1 : (byte) 0);
        dest.writeString(this.organization_ids);
        dest.writeString(this.mode);
        dest.writeString(this.serverVersion);
        dest.writeString(this.outDownLoadUrl);
    }

    protected UpgradeInfo(Parcel in) {
        // Any nonzero byte reads as true, which matches the 1 that writeToParcel writes for true.
        this.update = in.readByte() != 0;
        this.versionName = in.readString();
        this.log = in.readString();
        this.fileUrl = in.readString();
        this.fileSize = in.readInt();
        this.versionCode = in.readInt();
        this.force_update = in.readByte() != 0;
        this.force_update_immediately = in.readByte() != 0;
        this.organization_ids = in.readString();
        this.mode = in.readString();
        this.serverVersion = in.readString();
        this.outDownLoadUrl = in.readString();
    }

    /**
     * Parcel and readParcelable look up CREATOR to rebuild instances through the protected
     * constructor.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        @Override
        public UpgradeInfo createFromParcel(Parcel source) {
            return new UpgradeInfo(source);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };
}

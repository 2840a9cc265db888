/*
 * Value object holding one upgrade-check result between the upgrade code and screens, and
 * Parcelable so it can travel in Intents or Bundles. noUpdate() builds the empty result. The
 * Parcel constructor reads fields back in exactly the order writeToParcel writes them.
 */
package com.lorbedor.presentation.util.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {

    /**
     * True only for results built from an update reply; noUpdate() sets every other field to null,
     * 0 or false.
     */
    public boolean hasNewVersion;

    public boolean isDev;

    public String versionName;

    public String changeLog;

    public String fileUrl;

    public int fileSize;//总共的文件大小

    public int versionCode;//版本号

    public boolean forceUpdate;//是否强制更新

    public String organizationIds;//版本号使用范围

    public boolean forceUpdateImmediately;//是否立即强制更新

    public String outDownLoadUrl;//外部下载地址

    public VersionInfo(boolean hasNewVersion, boolean isDev, String versionName, String changeLog, String fileUrl, int fileSize,
                       int versionCode, boolean forceUpdate, String organizationIds, boolean forceUpdateImmediately, String outDownLoadUrl) {
        this.hasNewVersion = hasNewVersion;
        this.isDev = isDev;
        this.versionName = versionName;
        this.changeLog = changeLog;
        this.fileUrl = fileUrl;
        this.fileSize = fileSize;
        this.versionCode = versionCode;
        this.forceUpdate = forceUpdate;
        this.organizationIds = organizationIds;
        this.forceUpdateImmediately = forceUpdateImmediately;
        this.outDownLoadUrl = outDownLoadUrl;
    }

    public static VersionInfo noUpdate(){
        return new VersionInfo(false, false, null, null, null, 0, 0, false, null, false, null);
    }

    public VersionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as bytes 1 or 0 and read back as != 0.
        dest.writeByte(this.hasNewVersion ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDev ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        dest.writeString(this.changeLog);
        dest.writeString(this.fileUrl);
        dest.writeInt(this.fileSize);
        dest.writeInt(this.versionCode);
        // organizationIds is written before forceUpdate, not in constructor order; the Parcel
        // constructor must keep this same sequence, or values land in the wrong fields.
        dest.writeString(this.organizationIds);
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forceUpdateImmediately ? (byte) 1 : (byte) 0);
        dest.writeString(this.outDownLoadUrl);
    }

    protected VersionInfo(Parcel in) {
        this.hasNewVersion = in.readByte() != 0;
        this.isDev = in.readByte() != 0;
        this.versionName = in.readString();
        this.changeLog = in.readString();
        this.fileUrl = in.readString();
        this.fileSize = in.readInt();
        this.versionCode = in.readInt();
        this.organizationIds = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.forceUpdateImmediately = in.readByte() != 0;
        this.outDownLoadUrl = in.readString();
    }

    /**
     * Parcelable requires this field for unmarshalling; newArray only allocates the array, and
     * each element stays null.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel source) {
            return new VersionInfo(source);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };
}

/*
 * Holds an organisation's licence flags as a DBFlow row and passes them between Android components
 * as a Parcelable. Only the fields marked @Column are table columns, with id as the key.
 * versionType and versionIdV2 live only in memory and travel only through the parcel. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so the two must change
 * together. getVersionIdV2Int turns the text edition into a number for comparisons.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The licence edition of an organisation (versionIdV2: "1" free, "2" standard and up).
 */
@Table(database = LorbedorDB.class)
public class LicenseVersion extends BaseModel implements Parcelable {

    @PrimaryKey
    @Column
    public String id;
    @Column
    public boolean name;
    @Column
    public boolean isHaveMain;
    @Column
    public boolean isHaveApproval;
    @Column
    public boolean isHaveAttendance;
    private int versionType;
    @Column
    public int versionId;
    private String versionIdV2;

    public int getVersionType() {
        return versionType;
    }

    public void setVersionType(int versionType) {
        this.versionType = versionType;
    }

    public String getVersionIdV2() {
        return versionIdV2;
    }

    public void setVersionIdV2(String versionIdV2) {
        this.versionIdV2 = versionIdV2;
    }

    public LicenseVersion() {
    }

    /**
     * Reads back what writeToParcel wrote, field by field in the same order. Each boolean comes as
     * one byte, and any non-zero byte means true.
     */
    protected LicenseVersion(Parcel in) {
        this.id = in.readString();
        this.name = in.readByte() != 0;
        this.isHaveMain = in.readByte() != 0;
        this.isHaveApproval = in.readByte() != 0;
        this.isHaveAttendance = in.readByte() != 0;
        this.versionType = in.readInt();
        this.versionId = in.readInt();
        this.versionIdV2 = in.readString();
    }

    /**
     * Returns 0 when the edition is null or not a whole number, so callers never see an exception.
     * For example, " 2 " trims to 2, and "abc" gives 0.
     */
    public int getVersionIdV2Int() {
        try {
            return versionIdV2 == null ? 0 : Integer.parseInt(versionIdV2.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.name ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveMain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveApproval ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHaveAttendance ? (byte) 1 : (byte) 0);
        dest.writeInt(this.versionType);
        dest.writeInt(this.versionId);
        dest.writeString(this.versionIdV2);
    }

    public static final Creator<LicenseVersion> CREATOR = new Creator<LicenseVersion>() {
        @Override
        public LicenseVersion createFromParcel(Parcel source) {
            return new LicenseVersion(source);
        }

        @Override
        public LicenseVersion[] newArray(int size) {
            return new LicenseVersion[size];
        }
    };
}

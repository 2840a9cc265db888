/*
 * Five switches saying which fields of their organisation card members may edit: department, job,
 * job number, work site and contact phone. It is Parcelable and written as five bytes with no
 * header.
 */
package com.lorbedor.data.model.net.company;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an organisation lets its members edit on their organisation card, and its settings for joining.
 */
public class CompanySetting implements Parcelable {

    public boolean allowEditDepartment;
    public boolean allowEditJob;
    public boolean allowEditJobNumber;
    public boolean allowEditWorkSite;
    public boolean allowEditContactPhone;

    public CompanySetting() {
    }

    /**
     * Reads the five bytes by position in the exact order writeToParcel writes them. Adding a
     * field means putting it at the same position in both methods, or every later flag shifts.
     */
    protected CompanySetting(Parcel in) {
        this.allowEditDepartment = in.readByte() != 0;
        this.allowEditJob = in.readByte() != 0;
        this.allowEditJobNumber = in.readByte() != 0;
        this.allowEditWorkSite = in.readByte() != 0;
        this.allowEditContactPhone = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as 1 for true and 0 for false.
        dest.writeByte(this.allowEditDepartment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEditJob ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEditJobNumber ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEditWorkSite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allowEditContactPhone ? (byte) 1 : (byte) 0);
    }

    public static final Creator<CompanySetting> CREATOR = new Creator<CompanySetting>() {
        @Override
        public CompanySetting createFromParcel(Parcel source) {
            return new CompanySetting(source);
        }

        @Override
        public CompanySetting[] newArray(int size) {
            return new CompanySetting[size];
        }
    };
}

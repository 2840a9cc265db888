/*
 * Holds a subordinate's account id, name and avatar with an isSelected flag, and passes them
 * through a Parcel as three strings and then one byte. The parcel constructor reads in that order.
 * isSelected is written as 1 or 0, and any non-zero byte reads back as true.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whose tasks (subordinates) the user sees in the task list.
 */
public class SubordniteTaskSetting implements Parcelable {

    public String accountId;
    public String fullName;
    public String avatar;
    /**
     * Stays false when the object is built with the empty constructor.
     */
    public boolean isSelected;

    public SubordniteTaskSetting() {
    }

    protected SubordniteTaskSetting(Parcel in) {
        this.accountId = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SubordniteTaskSetting> CREATOR = new Creator<SubordniteTaskSetting>() {
        @Override
        public SubordniteTaskSetting createFromParcel(Parcel source) {
            return new SubordniteTaskSetting(source);
        }

        @Override
        public SubordniteTaskSetting[] newArray(int size) {
            return new SubordniteTaskSetting[size];
        }
    };
}

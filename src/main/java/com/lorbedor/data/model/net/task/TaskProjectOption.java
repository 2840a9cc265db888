/*
 * Holds one choice of an option control, with its key, display value, position index, colour and
 * four boolean flags; it can be cloned and passed through a Parcel. The JSON key isDelete maps
 * onto mIsDelete through Gson's SerializedName.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * One option of a single/multiple choice control (the control's "options" list).
 */
public class TaskProjectOption implements Cloneable, Parcelable {

    public String key;
    public String value;
    public int index;
    private String color;
    @SerializedName("isDelete")
    public boolean mIsDelete;
    public boolean apiHide;
    public boolean isSelected;
    public boolean isNew;

    public String getColor() {
        return color;
    }

    /**
     * Reads key, value, index and colour, then the four flag bytes, in the order writeToParcel
     * writes them; a non-zero byte becomes true.
     */
    protected TaskProjectOption(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.index = in.readInt();
        this.color = in.readString();
        this.mIsDelete = in.readByte() != 0;
        this.apiHide = in.readByte() != 0;
        this.isSelected = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
    }

    public TaskProjectOption() {
    }

    /**
     * Sets everything except apiHide, isSelected and isNew, which stay false.
     */
    public TaskProjectOption(int index, String key, String value, boolean isDelete, String color) {
        this.index = index;
        this.key = key;
        this.value = value;
        this.mIsDelete = isDelete;
        this.color = color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * This is a shallow copy from Object.clone. Every field is a String or a primitive, and
     * strings are immutable, so the copy shares no state with the original that can change.
     */
    @Override
    public TaskProjectOption clone() {
        try {
            return (TaskProjectOption) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached because the class implements Cloneable, so the checked
            // exception is wrapped in an AssertionError rather than declared.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeInt(this.index);
        dest.writeString(this.color);
        dest.writeByte(this.mIsDelete ? (byte) 1 : (byte) 0);
        dest.writeByte(this.apiHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
    }

    public static final Creator<TaskProjectOption> CREATOR = new Creator<TaskProjectOption>() {
        @Override
        public TaskProjectOption createFromParcel(Parcel source) {
            return new TaskProjectOption(source);
        }

        @Override
        public TaskProjectOption[] newArray(int size) {
            return new TaskProjectOption[size];
        }
    };
}

/*
 * Holds one task-project tag (id, name, colour) plus a picked flag, and carries it through an
 * Android Parcel. Equality and hashCode depend on the id alone, so a tag is matched to itself
 * whatever its picked state or name.
 */
package com.lorbedor.domain.viewdata.task.vm;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A tag of a task project, as picked in the task filter (travels in TaskFilter's parcel).
 */
public class TaskTagVM implements Parcelable {

    private String mTagId;
    private String mTagName;
    private String mColor;
    /**
     * Not part of equality; written to the parcel as one byte (1 or 0), so the picked state
     * survives a parcel round trip.
     */
    private boolean mIsSelected;

    public TaskTagVM() {
    }

    public TaskTagVM(String tagId, String tagName, String color) {
        mTagId = tagId;
        mTagName = tagName;
        mColor = color;
    }

    public String getTagId() {
        return mTagId;
    }

    public String getTagName() {
        return mTagName;
    }

    public String getColor() {
        return mColor;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    /**
     * Tags are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        // A tag whose id is null equals nothing, not even itself, while hashCode gives it 0;
        // otherwise TextUtils.equals compares the two ids.
        return o instanceof TaskTagVM && mTagId != null && TextUtils.equals(mTagId, ((TaskTagVM) o).mTagId);
    }

    @Override
    public int hashCode() {
        return mTagId != null ? mTagId.hashCode() : 0;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected TaskTagVM(Parcel in) {
        mTagId = in.readString();
        mTagName = in.readString();
        mColor = in.readString();
        mIsSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTagId);
        dest.writeString(mTagName);
        dest.writeString(mColor);
        dest.writeByte((byte) (mIsSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskTagVM> CREATOR = new Creator<TaskTagVM>() {
        @Override
        public TaskTagVM createFromParcel(Parcel source) {
            return new TaskTagVM(source);
        }

        @Override
        public TaskTagVM[] newArray(int size) {
            return new TaskTagVM[size];
        }
    };
}

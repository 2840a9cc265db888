/*
 * Carries a tag's id, name and colour string and parcels them as three strings in that order; the
 * parcel constructor reads them back the same way. The colour is passed through as text and is not
 * parsed or checked here.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag put on tasks (by their members), with its colour ("#RRGGBB").
 */
public class TaskTag implements Parcelable {

    public String tag_id;
    public String tag_name;
    public String color;

    public TaskTag() {
    }

    protected TaskTag(Parcel in) {
        tag_id = in.readString();
        tag_name = in.readString();
        color = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag_id);
        dest.writeString(tag_name);
        dest.writeString(color);
    }

    public static final Creator<TaskTag> CREATOR = new Creator<TaskTag>() {
        @Override
        public TaskTag createFromParcel(Parcel source) {
            return new TaskTag(source);
        }

        @Override
        public TaskTag[] newArray(int size) {
            return new TaskTag[size];
        }
    };
}

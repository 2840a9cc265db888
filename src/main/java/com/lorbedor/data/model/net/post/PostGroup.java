/*
 * Describes a group that posts can be sent to, with its id, name and avatar, and can be parcelled.
 * The name is read from the JSON key "name" or from "groupName".
 */
package com.lorbedor.data.model.net.post;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A group posts can be sent to.
 */
public class PostGroup implements Parcelable {

    public String groupId;
    /**
     * Gson writes "name" and accepts "groupName" only when reading.
     */
    @SerializedName(value = "name", alternate = {"groupName"})
    public String groupName;
    public String avatar;

    public PostGroup() {
    }

    /**
     * These reads must follow the write order in writeToParcel: id, then name, then avatar.
     */
    protected PostGroup(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.avatar);
    }

    /**
     * PostProject, Post and other lists use this CREATOR through createTypedArrayList to rebuild
     * their groups.
     */
    public static final Creator<PostGroup> CREATOR = new Creator<PostGroup>() {
        @Override
        public PostGroup createFromParcel(Parcel source) {
            return new PostGroup(source);
        }

        @Override
        public PostGroup[] newArray(int size) {
            return new PostGroup[size];
        }
    };
}

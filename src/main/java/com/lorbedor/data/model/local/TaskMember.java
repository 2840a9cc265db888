/*
 * Holds one task member for reading with Gson and for Parcelable transfer. Each @SerializedName
 * accepts either the snake-case or the camel-case key when reading.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A member of a task; status 0: applied and waiting for approval.
 */
public class TaskMember implements Parcelable {

    @SerializedName(value = "account_id", alternate = {"accountId"})
    public String contactId;
    @SerializedName(value = "fullname", alternate = {"fullName"})
    public String fullName;
    public String avatar;
    /**
     * Defaults to 1, so a member read from JSON that has no status, built through the no-argument
     * constructor, counts as an official member.
     */
    public int status = 1;

    public TaskMember() {
    }

    /**
     * Field order must match writeToParcel: id, name, avatar, then status.
     */
    protected TaskMember(Parcel in) {
        this.contactId = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactId);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
        dest.writeInt(this.status);
    }

    public static final Creator<TaskMember> CREATOR = new Creator<TaskMember>() {
        @Override
        public TaskMember createFromParcel(Parcel source) {
            return new TaskMember(source);
        }

        @Override
        public TaskMember[] newArray(int size) {
            return new TaskMember[size];
        }
    };
}

/*
 * Holds one project member's account id, name, avatar, membership status and permission, and
 * passes them through a Parcel. status starts at 1, so a member built with the empty constructor
 * counts as admitted until status is set to 0. isApplying is the test the code uses for a pending
 * applicant.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of a task project; status 0 means the user applied and waits for approval.
 */
public class ProjectMember implements Parcelable {

    public String account_id;
    public String fullname;
    public String avatar;
    public int status = 1;
    public int permission;

    public ProjectMember() {
    }

    protected ProjectMember(Parcel in) {
        this.account_id = in.readString();
        this.fullname = in.readString();
        this.avatar = in.readString();
        // The two ints are read after the three strings, in the order writeToParcel writes them.
        this.status = in.readInt();
        this.permission = in.readInt();
    }

    public boolean isApplying() {
        return status == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account_id);
        dest.writeString(this.fullname);
        dest.writeString(this.avatar);
        dest.writeInt(this.status);
        dest.writeInt(this.permission);
    }

    public static final Creator<ProjectMember> CREATOR = new Creator<ProjectMember>() {
        @Override
        public ProjectMember createFromParcel(Parcel source) {
            return new ProjectMember(source);
        }

        @Override
        public ProjectMember[] newArray(int size) {
            return new ProjectMember[size];
        }
    };
}

/*
 * Holds two lists of TaskWorkingMember, the people working with the user and those working with
 * them often, and parcels both. Each list is written as a typed list and read back with
 * TaskWorkingMember.CREATOR in the same order, members_working_with_me first; swapping the order
 * on one side would swap the two lists.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The users the current user works with, and works with often.
 */
public class TeamWorkMemberCollection implements Parcelable {

    public ArrayList<TaskWorkingMember> members_working_with_me;
    public ArrayList<TaskWorkingMember> members_frequently_working_with_me;

    public TeamWorkMemberCollection() {
    }

    protected TeamWorkMemberCollection(Parcel in) {
        // A list written as null comes back as null.
        this.members_working_with_me = in.createTypedArrayList(TaskWorkingMember.CREATOR);
        this.members_frequently_working_with_me = in.createTypedArrayList(TaskWorkingMember.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.members_working_with_me);
        dest.writeTypedList(this.members_frequently_working_with_me);
    }

    public static final Creator<TeamWorkMemberCollection> CREATOR = new Creator<TeamWorkMemberCollection>() {
        @Override
        public TeamWorkMemberCollection createFromParcel(Parcel source) {
            return new TeamWorkMemberCollection(source);
        }

        @Override
        public TeamWorkMemberCollection[] newArray(int size) {
            return new TeamWorkMemberCollection[size];
        }
    };
}

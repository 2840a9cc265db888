/*
 * Gson model for a response holding three lists of TaskWorkingMember, one for each JSON key named
 * in @SerializedName. It also passes between Android components as a Parcelable, writing and
 * reading the three lists in the same fixed order.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamWorkMemberResponse implements Parcelable {

    @SerializedName("members_working_with_me")
    public List<TaskWorkingMember> members_working_with_me;

    @SerializedName("members_frequently_working_with_me")
    public List<TaskWorkingMember> members_frequently_working_with_me;

    /**
     * Only this list starts as an empty ArrayList, so it is non-null after the no-arg constructor,
     * while the other two start null.
     */
    @SerializedName("mySubOrdinate")
    public List<TaskWorkingMember> mySubOrdinate =new ArrayList<>();
    public TeamWorkMemberResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList marks a null list, and createTypedArrayList turns that mark back into
        // null. So a null list stays null and an empty list stays empty after the round trip.
        dest.writeTypedList(this.members_working_with_me);
        dest.writeTypedList(this.members_frequently_working_with_me);
        dest.writeTypedList(this.mySubOrdinate);
    }

    protected TeamWorkMemberResponse(Parcel in) {
        this.members_working_with_me = in.createTypedArrayList(TaskWorkingMember.CREATOR);
        this.members_frequently_working_with_me = in.createTypedArrayList(TaskWorkingMember.CREATOR);
        this.mySubOrdinate = in.createTypedArrayList(TaskWorkingMember.CREATOR);
    }

    public static final Creator<TeamWorkMemberResponse> CREATOR = new Creator<TeamWorkMemberResponse>() {
        @Override
        public TeamWorkMemberResponse createFromParcel(Parcel source) {
            return new TeamWorkMemberResponse(source);
        }

        @Override
        public TeamWorkMemberResponse[] newArray(int size) {
            return new TeamWorkMemberResponse[size];
        }
    };
}

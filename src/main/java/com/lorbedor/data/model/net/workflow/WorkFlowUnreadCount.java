package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Workflow to-do counters (waiting for approval / input / reading, started by me).
 */
public class WorkFlowUnreadCount implements Parcelable {

    @SerializedName("waitingApproval")
    public int mWaitApproval;
    @SerializedName("waitingWrite")
    public int mWaitInput;
    @SerializedName("waitingExamine")
    public int mWaitLook;
    @SerializedName("mySponsor")
    public int mMyCreateCount;

    public WorkFlowUnreadCount() {
    }

    protected WorkFlowUnreadCount(Parcel in) {
        this.mWaitApproval = in.readInt();
        this.mWaitInput = in.readInt();
        this.mWaitLook = in.readInt();
        this.mMyCreateCount = in.readInt();
    }

    public int getWaitApprovalCount() {
        return mWaitApproval;
    }

    public int getWaitInputCount() {
        return mWaitInput;
    }

    /**
     * To-do count without the items that only wait for reading.
     */
    public int getToDoCountRemoveLook() {
        return mWaitApproval + mWaitInput;
    }

    /**
     * Count for the workflow badge: the to-do items, plus the items started by me when the
     * "started by me" view is shown.
     */
    public int getMessageToDoCount(boolean isCreateView) {
        return getToDoCountRemoveLook() + (isCreateView ? mMyCreateCount : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mWaitApproval);
        dest.writeInt(this.mWaitInput);
        dest.writeInt(this.mWaitLook);
        dest.writeInt(this.mMyCreateCount);
    }

    public static final Creator<WorkFlowUnreadCount> CREATOR = new Creator<WorkFlowUnreadCount>() {
        @Override
        public WorkFlowUnreadCount createFromParcel(Parcel source) {
            return new WorkFlowUnreadCount(source);
        }

        @Override
        public WorkFlowUnreadCount[] newArray(int size) {
            return new WorkFlowUnreadCount[size];
        }
    };
}

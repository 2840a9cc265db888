/*
 * Models a group of workflow processes, with group id, name, icon fields and a list of
 * WorkFlowProcess entries. Gson fills it from JSON through the @SerializedName keys, and it is
 * passed between Android components as a Parcelable. The nested list is written element by element
 * and rebuilt through WorkFlowProcess.CREATOR, so WorkFlowProcess must keep its own write and read
 * order consistent for this model to round-trip.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;

import java.util.List;

public class WorkflowCompleteProcessModel implements Parcelable {

    @SerializedName("groupId")
    public String groupId;
    @SerializedName("groupName")
    public String groupName;
    @SerializedName("icon")
    public String icon;
    @SerializedName("iconColor")
    public String iconColor;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("processList")
    public List<WorkFlowProcess> processList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.icon);
        dest.writeString(this.iconColor);
        dest.writeString(this.iconUrl);
        // writeTypedList writes the size and then each element, or -1 for a null list;
        // createTypedArrayList turns -1 back into null, so a null processList stays null after the
        // round trip.
        dest.writeTypedList(this.processList);
    }

    /**
     * Repeats the Parcel constructor's reads on an existing object; any change to writeToParcel
     * must be made here and in the constructor in the same position.
     */
    public void readFromParcel(Parcel source) {
        this.groupId = source.readString();
        this.groupName = source.readString();
        this.icon = source.readString();
        this.iconColor = source.readString();
        this.iconUrl = source.readString();
        // Replaces processList with a newly built list instead of appending to the current one.
        this.processList = source.createTypedArrayList(WorkFlowProcess.CREATOR);
    }

    public WorkflowCompleteProcessModel() {
    }

    protected WorkflowCompleteProcessModel(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.icon = in.readString();
        this.iconColor = in.readString();
        this.iconUrl = in.readString();
        this.processList = in.createTypedArrayList(WorkFlowProcess.CREATOR);
    }

    public static final Creator<WorkflowCompleteProcessModel> CREATOR = new Creator<WorkflowCompleteProcessModel>() {
        @Override
        public WorkflowCompleteProcessModel createFromParcel(Parcel source) {
            return new WorkflowCompleteProcessModel(source);
        }

        @Override
        public WorkflowCompleteProcessModel[] newArray(int size) {
            return new WorkflowCompleteProcessModel[size];
        }
    };
}

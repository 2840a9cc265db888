/*
 * Identifies a workflow process by id and name, filled by Gson from the JSON keys id and name and
 * parcelled as two strings.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The process a workflow instance runs.
 */
public class WorkflowProcessDto implements Parcelable {

    @SerializedName("id")
    public String mId;
    @SerializedName("name")
    public String mName;

    public WorkflowProcessDto() {
    }

    /**
     * Reads the id before the name, the order writeToParcel uses; both strings may be null.
     */
    protected WorkflowProcessDto(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
    }

    /**
     * Android calls this Creator to rebuild processes from a parcel or to allocate arrays of them.
     */
    public static final Creator<WorkflowProcessDto> CREATOR = new Creator<WorkflowProcessDto>() {
        @Override
        public WorkflowProcessDto createFromParcel(Parcel source) {
            return new WorkflowProcessDto(source);
        }

        @Override
        public WorkflowProcessDto[] newArray(int size) {
            return new WorkflowProcessDto[size];
        }
    };
}

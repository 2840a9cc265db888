/*
 * Holds an app's id, name, icon link and icon colour, parsed by Gson and parcelled as four strings
 * in a fixed order.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The app a workflow belongs to.
 */
public class WorkflowAppEntity implements Parcelable {

    public String id;
    @SerializedName("name")
    public String mName;
    public String iconUrl;
    /**
     * The field is private with only a getter, so outside code can read the colour while only Gson
     * and the Parcel constructor set it.
     */
    private String iconColor;

    public String getIconColor() {
        return iconColor;
    }

    public WorkflowAppEntity() {
    }

    /**
     * Reads the four strings in writeToParcel's order; any of them comes back null if it was null
     * when written.
     */
    protected WorkflowAppEntity(Parcel in) {
        this.id = in.readString();
        this.mName = in.readString();
        this.iconUrl = in.readString();
        this.iconColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.mName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconColor);
    }

    public static final Creator<WorkflowAppEntity> CREATOR = new Creator<WorkflowAppEntity>() {
        @Override
        public WorkflowAppEntity createFromParcel(Parcel source) {
            return new WorkflowAppEntity(source);
        }

        @Override
        public WorkflowAppEntity[] newArray(int size) {
            return new WorkflowAppEntity[size];
        }
    };
}

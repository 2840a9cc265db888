/*
 * Describes the access a workflow node grants to one field, identified by mId. It parcels the id,
 * the property code and three sub-table permission strings.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * What a workflow node lets the user do with one field (property 1 read only, 2 editable, 3 hidden) and, for sub-tables, add/edit/cancel.
 */
public class WorkflowFormProperties implements Parcelable {

    @SerializedName("id")
    public String mId;
    @SerializedName("property")
    public int mProperty;
    /**
     * The three permission flags are kept as strings, and no method in this class reads them.
     */
    public String allowAdd;
    public String allowEdit;
    public String allowCancel;

    public WorkflowFormProperties() {
    }

    /**
     * Reads the id, the property and the three flags in the same order as writeToParcel.
     */
    protected WorkflowFormProperties(Parcel in) {
        this.mId = in.readString();
        this.mProperty = in.readInt();
        this.allowAdd = in.readString();
        this.allowEdit = in.readString();
        this.allowCancel = in.readString();
    }

    /**
     * Only property 2 counts as editable. Values 1 and 3, and any other value, including the
     * default 0 when the JSON lacks property, return false.
     */
    public boolean isAllowEdit() {
        return mProperty == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeInt(this.mProperty);
        dest.writeString(this.allowAdd);
        dest.writeString(this.allowEdit);
        dest.writeString(this.allowCancel);
    }

    public static final Creator<WorkflowFormProperties> CREATOR = new Creator<WorkflowFormProperties>() {
        @Override
        public WorkflowFormProperties createFromParcel(Parcel source) {
            return new WorkflowFormProperties(source);
        }

        @Override
        public WorkflowFormProperties[] newArray(int size) {
            return new WorkflowFormProperties[size];
        }
    };
}

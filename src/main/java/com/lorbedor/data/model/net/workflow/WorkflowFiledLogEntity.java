/*
 * Records one field change as four strings, parcelled in this order: the field's id and name, then
 * its values before and after.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A field changed in a workflow step, with its old and new value.
 */
public class WorkflowFiledLogEntity implements Parcelable {

    public String controlId;
    public String controlName;
    public String oldValue;
    public String newValue;

    public WorkflowFiledLogEntity() {
    }

    /**
     * The read order must stay controlId, controlName, oldValue, newValue to match writeToParcel.
     * Strings are untyped in a parcel, so a swap would not fail but would silently exchange
     * values.
     */
    protected WorkflowFiledLogEntity(Parcel in) {
        this.controlId = in.readString();
        this.controlName = in.readString();
        this.oldValue = in.readString();
        this.newValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.controlId);
        dest.writeString(this.controlName);
        dest.writeString(this.oldValue);
        dest.writeString(this.newValue);
    }

    /**
     * Android uses this Creator to rebuild the entries.
     */
    public static final Creator<WorkflowFiledLogEntity> CREATOR = new Creator<WorkflowFiledLogEntity>() {
        @Override
        public WorkflowFiledLogEntity createFromParcel(Parcel source) {
            return new WorkflowFiledLogEntity(source);
        }

        @Override
        public WorkflowFiledLogEntity[] newArray(int size) {
            return new WorkflowFiledLogEntity[size];
        }
    };
}

/*
 * Pairs a numeric instance status with a cause text and parcels them as an int, then a string.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The state of a workflow instance (running, passed, overruled...).
 */
public class WorkFlowInstancelog implements Parcelable {

    public int status;
    public String cause;

    public WorkFlowInstancelog() {
    }

    /**
     * Reads status before cause to match writeToParcel; swapping the order on either side would
     * misread the parcel. A null cause stays null.
     */
    protected WorkFlowInstancelog(Parcel in) {
        this.status = in.readInt();
        this.cause = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.cause);
    }

    /**
     * Android uses this Creator to rebuild the log from a parcel or to size arrays of it.
     */
    public static final Creator<WorkFlowInstancelog> CREATOR = new Creator<WorkFlowInstancelog>() {
        @Override
        public WorkFlowInstancelog createFromParcel(Parcel source) {
            return new WorkFlowInstancelog(source);
        }

        @Override
        public WorkFlowInstancelog[] newArray(int size) {
            return new WorkFlowInstancelog[size];
        }
    };
}

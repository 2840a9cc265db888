/*
 * Carries two lists of integer action codes for a workflow step and parcels them with Parcel's
 * generic list methods.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * What a user may do in a workflow step: the pass and overrule actions allowed.
 */
public class WorkflowFlowNodeEntityAuth implements Parcelable {

    public ArrayList<Integer> passTypeList;
    public ArrayList<Integer> overruleTypeList;

    public WorkflowFlowNodeEntityAuth() {
    }

    /**
     * Each list is created empty before readList fills it, because readList only appends. A list
     * that was null when written comes back empty, not null.
     */
    protected WorkflowFlowNodeEntityAuth(Parcel in) {
        this.passTypeList = new ArrayList<Integer>();
        in.readList(this.passTypeList, Integer.class.getClassLoader());
        this.overruleTypeList = new ArrayList<Integer>();
        in.readList(this.overruleTypeList, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type, so the Integer class loader used in the
        // constructor is enough to read the elements back.
        dest.writeList(this.passTypeList);
        dest.writeList(this.overruleTypeList);
    }

    public static final Creator<WorkflowFlowNodeEntityAuth> CREATOR = new Creator<WorkflowFlowNodeEntityAuth>() {
        @Override
        public WorkflowFlowNodeEntityAuth createFromParcel(Parcel source) {
            return new WorkflowFlowNodeEntityAuth(source);
        }

        @Override
        public WorkflowFlowNodeEntityAuth[] newArray(int size) {
            return new WorkflowFlowNodeEntityAuth[size];
        }
    };
}

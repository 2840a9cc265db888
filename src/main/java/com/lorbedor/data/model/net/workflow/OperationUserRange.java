/*
 * Holds four lists of user-range strings for a workflow step and carries them between Android
 * components as a Parcelable. The Parcel constructor reads the lists back in exactly the order
 * writeToParcel writes them, so the two methods must change together.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The users a workflow step may be transferred to or add approvers from (each list holds ranges as JSON).
 */
public class OperationUserRange implements Parcelable {

    public ArrayList<String> transferApprovalUserRanges;
    public ArrayList<String> transferEditUserRanges;
    public ArrayList<String> addApprovalUserRanges;
    public ArrayList<String> addHuiQianApprovalUserRanges;

    public OperationUserRange() {
    }

    /**
     * Rebuilds the object from a parcel made by writeToParcel. A list that was null when written
     * comes back null, and an empty list comes back empty.
     */
    protected OperationUserRange(Parcel in) {
        this.transferApprovalUserRanges = in.createStringArrayList();
        this.transferEditUserRanges = in.createStringArrayList();
        this.addApprovalUserRanges = in.createStringArrayList();
        this.addHuiQianApprovalUserRanges = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.transferApprovalUserRanges);
        dest.writeStringList(this.transferEditUserRanges);
        dest.writeStringList(this.addApprovalUserRanges);
        dest.writeStringList(this.addHuiQianApprovalUserRanges);
    }

    /**
     * Android looks up this field to rebuild instances; newArray only allocates an array filled
     * with nulls.
     */
    public static final Creator<OperationUserRange> CREATOR = new Creator<OperationUserRange>() {
        @Override
        public OperationUserRange createFromParcel(Parcel source) {
            return new OperationUserRange(source);
        }

        @Override
        public OperationUserRange[] newArray(int size) {
            return new OperationUserRange[size];
        }
    };
}

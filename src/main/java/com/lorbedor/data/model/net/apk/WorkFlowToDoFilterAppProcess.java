/*
 * Pairs one HomeApp with a count and its list of workflow processes, parsed from JSON and made
 * Parcelable.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;

import java.util.ArrayList;

// 审批筛选应用的对象
public class WorkFlowToDoFilterAppProcess implements Parcelable {
    @SerializedName("app")
    public HomeApp mHomeApp;
    @SerializedName("count")
    public int count;
    /**
     * Accepts the process list under either "processes" or "processList" in the JSON.
     */
    @SerializedName(value = "processes", alternate = {"processList"})
    public ArrayList<WorkFlowProcess> mWorkFlowProcesses;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested HomeApp is written first, then count, then the process list. Both readers
        // follow this order.
        dest.writeParcelable(this.mHomeApp, flags);
        dest.writeInt(this.count);
        dest.writeTypedList(this.mWorkFlowProcesses);
    }

    public void readFromParcel(Parcel source) {
        // The HomeApp class loader is passed so the nested Parcelable can be rebuilt.
        this.mHomeApp = source.readParcelable(HomeApp.class.getClassLoader());
        this.count = source.readInt();
        this.mWorkFlowProcesses = source.createTypedArrayList(WorkFlowProcess.CREATOR);
    }

    public WorkFlowToDoFilterAppProcess() {
    }

    /**
     * Uses the same read sequence as readFromParcel. CREATOR builds instances through this
     * constructor.
     */
    protected WorkFlowToDoFilterAppProcess(Parcel in) {
        this.mHomeApp = in.readParcelable(HomeApp.class.getClassLoader());
        this.count = in.readInt();
        this.mWorkFlowProcesses = in.createTypedArrayList(WorkFlowProcess.CREATOR);
    }

    public static final Creator<WorkFlowToDoFilterAppProcess> CREATOR = new Creator<WorkFlowToDoFilterAppProcess>() {
        @Override
        public WorkFlowToDoFilterAppProcess createFromParcel(Parcel source) {
            return new WorkFlowToDoFilterAppProcess(source);
        }

        @Override
        public WorkFlowToDoFilterAppProcess[] newArray(int size) {
            return new WorkFlowToDoFilterAppProcess[size];
        }
    };
}

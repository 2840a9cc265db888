/*
 * Holds one work item of a workflow step. Gson fills it from JSON, and the Parcel constructor and
 * writeToParcel carry all twenty-four fields in one fixed order. The helper methods derive display
 * values from it: getShowTime picks the operation time or the receive time, and the two count
 * methods turn possibly null id lists into sizes. WorkItemLog is a nested Parcelable for the
 * action taken in the step.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.workflow.submit.WorkFlowSignature;
import java.util.ArrayList;

/**
 * A work item of a workflow step: who has to act, how (operationType), when, with which opinion, files and signature.
 */
public class WorkItemEntity implements Parcelable {

    @SerializedName("id")
    public String mId;
    @SerializedName("workId")
    public String mWorkItemId;
    @SerializedName("type")
    public int mNodeType;
    @SerializedName("operationType")
    public int mOperationType;
    @SerializedName("operationTime")
    public String mOperationTime;
    @SerializedName("receiveTime")
    public String mReceiveTime;
    public String dueTime;
    /**
     * When the step should be handled (before dueTime); the to-do list colours the time by it.
     */
    public String executeTime;
    @SerializedName("opinion")
    public String mOpinion;
    /**
     * Both Contact fields are written with writeParcelable, so Contact must be Parcelable; either
     * field may be null.
     */
    @SerializedName("workItemAccount")
    public Contact mWorkItemAccount;
    public Contact principal;
    @SerializedName("workItemLog")
    public WorkItemLog mWorkItemLog;
    @SerializedName("signature")
    public WorkFlowSignature mWorkFlowSignature;
    /**
     * files, mFileAnnexs and mImageAnnexs all hold WorkFlowItemFileEntity and travel with
     * writeTypedList, so a null list stays null after parcelling.
     */
    public ArrayList<WorkFlowItemFileEntity> files;
    /**
     * In this class these lists are only counted, by getLogIdCount and getSubmitCount, which treat
     * null as zero items.
     */
    public ArrayList<String> logIds;
    public ArrayList<String> submitIds;
    public ArrayList<WorkFlowItemFileEntity> mFileAnnexs;
    public ArrayList<WorkFlowItemFileEntity> mImageAnnexs;
    public int mCanInputFiledCount;
    public int mTriggerType;
    public String mAppName;
    public boolean mCountersign;
    public int mCountersignType;
    public String condition;

    public WorkItemEntity() {
    }

    /**
     * Reads the 24 fields in the order writeToParcel writes them. Adding a field means inserting
     * it at the same position in both methods, or every later read shifts. Nested Parcelables use
     * their own class loaders, and typed lists use WorkFlowItemFileEntity.CREATOR.
     */
    protected WorkItemEntity(Parcel in) {
        this.mId = in.readString();
        this.mWorkItemId = in.readString();
        this.mNodeType = in.readInt();
        this.mOperationType = in.readInt();
        this.mOperationTime = in.readString();
        this.mReceiveTime = in.readString();
        this.dueTime = in.readString();
        this.executeTime = in.readString();
        this.mOpinion = in.readString();
        this.mWorkItemAccount = in.readParcelable(Contact.class.getClassLoader());
        this.principal = in.readParcelable(Contact.class.getClassLoader());
        this.mWorkItemLog = in.readParcelable(WorkItemLog.class.getClassLoader());
        this.mWorkFlowSignature = in.readParcelable(WorkFlowSignature.class.getClassLoader());
        this.files = in.createTypedArrayList(WorkFlowItemFileEntity.CREATOR);
        this.logIds = in.createStringArrayList();
        this.submitIds = in.createStringArrayList();
        this.mFileAnnexs = in.createTypedArrayList(WorkFlowItemFileEntity.CREATOR);
        this.mImageAnnexs = in.createTypedArrayList(WorkFlowItemFileEntity.CREATOR);
        this.mCanInputFiledCount = in.readInt();
        this.mTriggerType = in.readInt();
        this.mAppName = in.readString();
        // The boolean travels as a byte: 1 for true, 0 for false.
        this.mCountersign = in.readByte() != 0;
        this.mCountersignType = in.readInt();
        this.condition = in.readString();
    }

    /**
     * When the step was handled, else when it arrived.
     */
    public String getShowTime() {
        // An empty string counts like null, so a step with mOperationTime "" and mReceiveTime "x"
        // shows "x". If both are missing, the result is mReceiveTime, which may be null.
        return mOperationTime != null && mOperationTime.length() > 0 ? mOperationTime : mReceiveTime;
    }

    public int getLogIdCount() {
        // Null-safe size: a null list gives 0, and a list of three ids gives 3.
        return logIds == null ? 0 : logIds.size();
    }

    public int getSubmitCount() {
        // Same null handling as getLogIdCount, applied to submitIds.
        return submitIds == null ? 0 : submitIds.size();
    }

    /**
     * What was done in the step and to whom it was passed on.
     */
    public static class WorkItemLog implements Parcelable {
        /**
         * Action code of the step, kept as the raw int from the JSON key action.
         */
        @SerializedName("action")
        public int mAction;
        @SerializedName("actionTargetName")
        public String mActionTargetName;

        public WorkItemLog() {
        }

        /**
         * Reads the action before the target name, the order writeToParcel uses.
         */
        protected WorkItemLog(Parcel in) {
            this.mAction = in.readInt();
            this.mActionTargetName = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mAction);
            dest.writeString(this.mActionTargetName);
        }

        public static final Creator<WorkItemLog> CREATOR = new Creator<WorkItemLog>() {
            @Override
            public WorkItemLog createFromParcel(Parcel source) {
                return new WorkItemLog(source);
            }

            @Override
            public WorkItemLog[] newArray(int size) {
                return new WorkItemLog[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout mirrors the Parcel constructor. writeParcelable stores the class name ahead of
     * each nested object, so a null one can be written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mWorkItemId);
        dest.writeInt(this.mNodeType);
        dest.writeInt(this.mOperationType);
        dest.writeString(this.mOperationTime);
        dest.writeString(this.mReceiveTime);
        dest.writeString(this.dueTime);
        dest.writeString(this.executeTime);
        dest.writeString(this.mOpinion);
        dest.writeParcelable(this.mWorkItemAccount, flags);
        dest.writeParcelable(this.principal, flags);
        dest.writeParcelable(this.mWorkItemLog, flags);
        dest.writeParcelable(this.mWorkFlowSignature, flags);
        dest.writeTypedList(this.files);
        dest.writeStringList(this.logIds);
        dest.writeStringList(this.submitIds);
        dest.writeTypedList(this.mFileAnnexs);
        dest.writeTypedList(this.mImageAnnexs);
        dest.writeInt(this.mCanInputFiledCount);
        dest.writeInt(this.mTriggerType);
        dest.writeString(this.mAppName);
        dest.writeByte(this.mCountersign ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mCountersignType);
        dest.writeString(this.condition);
    }

    /**
     * Android uses this Creator to rebuild work items from a parcel.
     */
    public static final Creator<WorkItemEntity> CREATOR = new Creator<WorkItemEntity>() {
        @Override
        public WorkItemEntity createFromParcel(Parcel source) {
            return new WorkItemEntity(source);
        }

        @Override
        public WorkItemEntity[] newArray(int size) {
            return new WorkItemEntity[size];
        }
    };
}

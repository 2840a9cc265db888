/*
 * Holds one workflow approval step as Gson maps it from server JSON, and lets it travel between
 * Android components as a Parcelable. The step carries a flow node, an app, a list of work items
 * and a debug event map. Helper methods read the work items and the debug map to answer view
 * questions: whether a due time exists, whether every item is done, and whether a placeholder
 * layout applies. writeToParcel writes the fields in one fixed order, and the parcel constructor
 * and readFromParcel must read them back in exactly that order.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;

public class WorkflowBean implements Parcelable{
    @SerializedName("instanceId")
    public String mInstanceId;

    @SerializedName("workId")
    public String mWorkId;

    @SerializedName("flowNode")
    public WorkflowFlowNodeEntity mFlowNode;

    @SerializedName("app")
    public WorkflowAppEntity mApp;

    @SerializedName("countersign")
    public boolean mCountersign;

    @SerializedName("countersignType")
    public int mCountersignType;

    @SerializedName("workItems")
    public ArrayList<WorkItemEntity> mWorkItems;

    @SerializedName("condition")
    public String condition;

    @SerializedName("sort")
    public int mSort;

    @SerializedName("multipleLevel")
    public int multipleLevel;

    @SerializedName("multipleLevelType")
    public int multipleLevelType;

    @SerializedName("allowUrge")
    public boolean allowUrge;

    public boolean urged;

    @SerializedName("logIds")
    public ArrayList<String> logIds;

    /**
     * Its keys are EventDumpType codes. Parceling writes it with writeSerializable, so every value
     * it holds must itself be Serializable or the write fails.
     */
    @SerializedName("debugEventDump")
    public HashMap<Integer, Object> debugEventDump;

    /**
     * Not annotated, so Gson maps it under the key "mIsCurrentNode". It is written to and read
     * from the parcel like the server fields.
     */
    public boolean mIsCurrentNode;

    /** 处理类型。0:未选择;1:通过;2:否决; */
    @SerializedName("operationType")
    public int mOperationType;

    /** 对同意或否决的说明 */
    @SerializedName("explain")
    public String mExplain;

    /**
     * Android finds this static field by reflection to rebuild the object on the receiving side,
     * and newArray sizes typed arrays for lists of beans.
     */
    public static final Creator<WorkflowBean> CREATOR = new Creator<WorkflowBean>() {
        @Override
        public WorkflowBean createFromParcel(Parcel in) {
            return new WorkflowBean(in);
        }

        @Override
        public WorkflowBean[] newArray(int size) {
            return new WorkflowBean[size];
        }
    };

    /**
     * Returns true only when the debug map exists and holds at least one of four codes: 102, 104,
     * 105 or 1. For example, a map with only key 101 gives false, a map holding key 1 gives true,
     * and a null map gives false. Codes 101 and 103 never count.
     */
    public boolean showNodeNullLayout() {
        if (debugEventDump != null) {
            return debugEventDump.containsKey(EventDumpType.DebugApprovalAgent)
                    || debugEventDump.containsKey(EventDumpType.DebugApprovalNext)
                    || debugEventDump.containsKey(EventDumpType.DebugApprovalSpecify)
                    || debugEventDump.containsKey(EventDumpType.DebugOriginUsers);
        } else {
            return false;
        }
    }

    /**
     * Source-retained annotation used as a set of int constants, which are the Integer keys of
     * debugEventDump. containsKey autoboxes each constant before the lookup.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventDumpType {
        /** 通过 */
        int DebugApprovalPass = 101;
        /** 转交给： */
        int DebugApprovalAgent = 102;
        /** 已结束 */
        int DebugApprovalEnd = 103;
        /** 选择了下一步审批人： */
        int DebugApprovalNext = 104;
        /** 指定下一节点审批人 */
        int DebugApprovalSpecify = 105;

        // 日志事件消息调试明细
        /** 提交人 */
        int DebugOriginUsers = 1;
    }

    /**
     * Looks at the first work item only. A null or empty list gives false. TextUtils.isEmpty
     * treats both null and "" as no due time, so a first item with dueTime "" gives false even if
     * later items have one.
     */
    public boolean hasDueTime() {
        return mWorkItems != null && mWorkItems.size() > 0 ? !TextUtils.isEmpty(mWorkItems.get(0).dueTime) : false;
    }

    /**
     * Starts at true and clears the flag for any work item with a null or empty mOperationTime. A
     * null or empty list therefore counts as finished. For example, items with operation times
     * "t1" and "" give false.
     */
    public boolean isFinished() {
        boolean isFinished = true;
        if (mWorkItems != null && mWorkItems.size() > 0) {
            for (WorkItemEntity workItem : mWorkItems) {
                if (TextUtils.isEmpty(workItem.mOperationTime)) {
                    isFinished = false;
                }
            }
        }

        return isFinished;
    }

    /**
     * Source-retained int constants naming the kinds of multiple-level approver, 0 to 2.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MultipleLevelType {
        int Default = 0;
        /** 部门负责人 */
        int DepartmentAdmin = 1;
        /** 主属部门负责人 */
        int MainDepartmentAdmin = 2;
    }

    public WorkflowBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mInstanceId);
        dest.writeString(this.mWorkId);
        dest.writeParcelable(this.mFlowNode, flags);
        dest.writeParcelable(this.mApp, flags);
        dest.writeByte(this.mCountersign ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mCountersignType);
        dest.writeTypedList(this.mWorkItems);
        dest.writeString(this.condition);
        dest.writeInt(this.mSort);
        dest.writeInt(this.multipleLevel);
        dest.writeInt(this.multipleLevelType);
        dest.writeByte(this.allowUrge ? (byte) 1 : (byte) 0);
        dest.writeByte(this.urged ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.logIds);
        dest.writeSerializable(this.debugEventDump);
        dest.writeByte(this.mIsCurrentNode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mOperationType);
        dest.writeString(this.mExplain);
    }

    /**
     * Refills an existing instance from a parcel with the same read sequence as the parcel
     * constructor. It must be called on a parcel positioned at data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.mInstanceId = source.readString();
        this.mWorkId = source.readString();
        this.mFlowNode = source.readParcelable(WorkflowFlowNodeEntity.class.getClassLoader());
        this.mApp = source.readParcelable(WorkflowAppEntity.class.getClassLoader());
        this.mCountersign = source.readByte() != 0;
        this.mCountersignType = source.readInt();
        this.mWorkItems = source.createTypedArrayList(WorkItemEntity.CREATOR);
        this.condition = source.readString();
        this.mSort = source.readInt();
        this.multipleLevel = source.readInt();
        this.multipleLevelType = source.readInt();
        this.allowUrge = source.readByte() != 0;
        this.urged = source.readByte() != 0;
        this.logIds = source.createStringArrayList();
        // Unchecked cast: readSerializable returns a plain Serializable, and a null map written
        // earlier comes back as null.
        this.debugEventDump = (HashMap<Integer, Object>) source.readSerializable();
        this.mIsCurrentNode = source.readByte() != 0;
        this.mOperationType = source.readInt();
        this.mExplain = source.readString();
    }

    /**
     * Used by CREATOR. It reads fields strictly in write order, since a Parcel has no field names
     * and a mismatch would shift every later value.
     */
    protected WorkflowBean(Parcel in) {
        this.mInstanceId = in.readString();
        this.mWorkId = in.readString();
        this.mFlowNode = in.readParcelable(WorkflowFlowNodeEntity.class.getClassLoader());
        this.mApp = in.readParcelable(WorkflowAppEntity.class.getClassLoader());
        this.mCountersign = in.readByte() != 0;
        this.mCountersignType = in.readInt();
        this.mWorkItems = in.createTypedArrayList(WorkItemEntity.CREATOR);
        this.condition = in.readString();
        this.mSort = in.readInt();
        this.multipleLevel = in.readInt();
        this.multipleLevelType = in.readInt();
        this.allowUrge = in.readByte() != 0;
        this.urged = in.readByte() != 0;
        this.logIds = in.createStringArrayList();
        this.debugEventDump = (HashMap<Integer, Object>) in.readSerializable();
        this.mIsCurrentNode = in.readByte() != 0;
        this.mOperationType = in.readInt();
        this.mExplain = in.readString();
    }
}

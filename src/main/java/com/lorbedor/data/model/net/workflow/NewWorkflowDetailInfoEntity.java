/*
 * Holds one workflow instance's detail as parsed from JSON by Gson, and turns it into the
 * decisions a screen needs: whether urging is offered, whether the instance counts as finished,
 * which approvers have not acted yet, which operation codes are allowed, and which opinion
 * templates apply to an action. Most helpers only read fields and fall back to false, zero, an
 * empty string or an empty list when data is null. parseOperationList is the exception: it writes
 * three allow flags into mFlowNode. mApprovalUserList is filled by callers rather than by JSON,
 * and the unoperated-user helpers read it. The object is also a Parcelable, so the order used by
 * writeToParcel must be matched exactly by readFromParcel and the Parcel constructor, which
 * recurse into mCurrents through the same CREATOR.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetPrintModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class NewWorkflowDetailInfoEntity implements Parcelable {

    @SerializedName("app")
    public HomeApp mApp ;
    @SerializedName("createAccount")
    public Contact mCreateAccount;
    @SerializedName("createDate")
    public String mCreateDate;
    @SerializedName("flowNode")
    public WorkflowFlowNodeEntity mFlowNode;
    @SerializedName("currentWorkFlowNodes")
    public ArrayList<WorkflowFlowNodeEntity> currentWorkFlowNodes ;
    @SerializedName("flowNodeType")
    public int flowNodeType;
    @SerializedName("id")
    public String mId;
    @SerializedName("process")
    public WorkflowProcessDto process;
    @SerializedName("instanceLog")
    public WorkFlowInstancelog instanceLog;
    @SerializedName("status")
    public int status;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("controls")
    public ArrayList<WorksheetTemplateControl> controls = new ArrayList<>();
    @SerializedName("workId")
    public String workId;
    @SerializedName("workItem")
    public WorkItemEntity workItem;
    @SerializedName("works")
    public ArrayList<WorkflowBean> mWorks;
    @SerializedName("currentWork")
    public WorkflowBean mCurrentWork;
    @SerializedName("info")
    public WorksheetTemplateEntity mTemplateEntity;
    @SerializedName("currentWorkItem")
    public WorkItemEntity mCurrentWorkItem;
    @SerializedName("currentWorkItems")
    public ArrayList<WorkItemEntity> mCurrentWorkItems;
    @SerializedName("companyId")
    public String mCompanyId;
    @SerializedName("processName")
    public String mProcessName;
    @SerializedName("backFlowNodes")
    public ArrayList<WorkflowFlowNodeEntity> backFlowNodes= new ArrayList<>();
    @SerializedName("completeDate")
    public String completeDate;
    @SerializedName("operationTypeList")
    public List<int[]> mOperationTypeList;
    @SerializedName("btnMap")
    public BtnMap mBtnMap;
    @SerializedName("allowRevoke")
    public boolean mAllowRevoke;
    @SerializedName("allowUrge")
    public boolean mAllowUrge;
    @SerializedName("revokeWorkId")
    public String revokeWorkId;

    //操作人范围
    @SerializedName("operationUserRange")
    public OperationUserRange mOperationUserRange;
    @SerializedName("processId")
    public String processId;
    @SerializedName("isApproval")
    public boolean isApproval;
    @SerializedName("opinionTemplate")
    public OpinionTemplateOutData opinionTemplate;
    /**
     * Has no SerializedName and defaults to false for new objects, but it is written to and read
     * from the Parcel, so the expanded state survives parceling.
     */
    public boolean isExpand = false;
    @SerializedName("signOperationType")
    public int mSignOperationType;
    @SerializedName("allowTaskRevokeBackNodeId")
    public String mAllowTaskRevokeBackNodeId;
    @SerializedName("revokeDate")
    public String mRevokeDate;
    @SerializedName("printList")
    public ArrayList<WorkSheetPrintModel> mPrintList;
    @SerializedName("disabledPrint")
    public boolean mDisabledPrint;
    @SerializedName("btnDescMap")
    public BtnMap btnDescMap;
    /**
     * Nested entities of this same class, parceled recursively through CREATOR.
     * getLastCurrentsPos, getCurrentsSize and isCurrentWorkInCanActionWorks read this list.
     */
    @SerializedName("currents")
    public ArrayList<NewWorkflowDetailInfoEntity> mCurrents;
    @SerializedName("parentId")      //  父工作流id
    public String parentId;


    /**
     * Marked transient so Gson neither reads nor writes it, and writeToParcel leaves it out too,
     * so a copy rebuilt from a Parcel starts with an empty list. Callers must fill it before the
     * unoperated-user helpers can return anything.
     */
    public  transient ArrayList<RowApprovalUser> mApprovalUserList = new ArrayList<>();

    public boolean isShowUrge(){
        // Returns true as soon as any work has allowUrge set, and a null or empty mWorks means no
        // urge. The top-level mAllowUrge field is not consulted here.
        if (mWorks != null && mWorks.size() > 0) {
            for (WorkflowBean work : mWorks) {
                if (work.allowUrge) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isInnerItem() {
        // An inner item is recognised only by a non-null workItem; no other field is checked.
        if (workItem != null) {
            return true;
        }
        return false;
    }

    public boolean isFinished() {
        // A non-empty completeDate always means finished. Without one, status decides: DOING (1)
        // and ALL (0) give false, and every other value gives true. Example: an empty completeDate
        // with status 3 gives true, and with status 1 gives false.
        boolean isFinished = TextUtils.isEmpty(completeDate) ? status == Status.DOING || status == Status.ALL ? false : true : true;
        return isFinished;
    }


    /**
     * 获取当前流程节点上未操作的人员
     */
    public ArrayList<Contact> getCurrentFlowNodeUnOpeationUser() {
        // A row qualifies when it has a contact and either no item entity or one with an empty
        // operation time. Null rows are skipped, and a null or never-filled mApprovalUserList
        // gives an empty list.
        ArrayList<Contact> list = new ArrayList<>();
        if (mApprovalUserList != null) {
            for (RowApprovalUser approvalUser : mApprovalUserList) {
                if (approvalUser != null && approvalUser.mContact != null && (approvalUser.mItemEntity == null || TextUtils.isEmpty(approvalUser.mItemEntity.mOperationTime))) {
                    list.add(approvalUser.mContact);
                }
            }
        }
        return list;
    }

    public ArrayList<RowApprovalUser> getApprpvalNoRemovedUsers() {
        // Uses the same filter as getCurrentFlowNodeUnOpeationUser but returns whole rows instead
        // of just their contacts. The two results only line up if both conditions are kept
        // identical.
        ArrayList<RowApprovalUser> list = new ArrayList<>();
        if (mApprovalUserList != null) {
            for (RowApprovalUser approvalUser : mApprovalUserList) {
                if (approvalUser != null && approvalUser.mContact != null && (approvalUser.mItemEntity == null || TextUtils.isEmpty(approvalUser.mItemEntity.mOperationTime))) {
                    list.add(approvalUser);
                }
            }
        }
        return list;
    }

    /**
     * 是否显示暂存（操作类型 13）
     */
    public boolean showStageSave() {
        // Code 13 has no OperationType constant, so it is checked by its raw value.
        return isOperationTypeListContains(13);
    }

    /**
     * 是否包含操作状态
     */
    public boolean isOperationTypeListContains(int operationId) {
        if (mOperationTypeList != null) {
            for (int[] value : mOperationTypeList) {
                if (value != null) {
                    // Scans every code in the group and returns on the first match, without
                    // finishing the remaining groups.
                    for (int item : value)
                        if (item == operationId) {
                            return true;
                        }
                }
            }
        }
        return false;
    }

    public String getWorkSheetId() {
        String appId = "";
        // Reads the app id from the flow node, not from mApp, and returns an empty string rather
        // than null when either is missing.
        if (mFlowNode != null && !TextUtils.isEmpty(mFlowNode.mAppId)) {
            appId = mFlowNode.mAppId;
        }
        return appId;
    }

    public String getAppId() {
        String appId = "";
        // Returns an empty string rather than null when mApp or its appId is missing, so callers
        // can compare the result without a null check.
        if (mApp != null && !TextUtils.isEmpty(mApp.appId)) {
            appId = mApp.appId;
        }
        return appId;
    }

    /**
     * 判断是否需要校验密码来打开
     */
    public boolean needValidatePwd() {
        // Without a flow node, no password check is required.
        return mFlowNode != null ? mFlowNode.mEncrypt : false;
    }


    /**
     * 根据操作状态返回是否有意见模版
     */
    public boolean hasTemplateByAction(int action) {
        // The action is first mapped to a template key by getkeyByActionType. Actions it does not
        // map get key 0, which only finds templates if the opinions map holds that key.
        int key = getkeyByActionType(action);
        if (opinionTemplate != null && opinionTemplate.opinions != null && opinionTemplate.opinions.containsKey(key)) {
            List<OpinionTemplate> opinionTemplates = opinionTemplate.opinions.get(key);
            // A key that is present but maps to null or to an empty list still counts as having no
            // template.
            return opinionTemplates != null && opinionTemplates.size() > 0;
        }
        return false;
    }

    /**
     * 根据操作状态获取意见模版
     */
    public ArrayList<OpinionTemplate> getTemplatesByAction(int action) {
        int key = getkeyByActionType(action);
        if (opinionTemplate != null && opinionTemplate.opinions != null && opinionTemplate.opinions.containsKey(key)) {
            // Returns the list stored in the map itself, so changes made by the caller are seen by
            // later lookups. The cast requires the stored list to be an ArrayList.
            return (ArrayList<OpinionTemplate>) opinionTemplate.opinions.get(key);
        }
        // Missing template data or a missing key yields a fresh empty list.
        return new ArrayList<OpinionTemplate>();
    }

    /**
     * 根据操作类型获取默认值
     */
    public String getTemplatesDefaultValueByAction(int action) {
        int key = getkeyByActionType(action);

        List<OpinionTemplate> opinionTemplates;
        if (opinionTemplate != null && opinionTemplate.opinions != null && opinionTemplate.opinions.containsKey(key)) {
            opinionTemplates = opinionTemplate.opinions.get(key);

            if (opinionTemplates != null && opinionTemplates.size() > 0) {
                // The loop variable shadows the opinionTemplate field, so inside the loop that
                // name means each list entry. The first selected entry wins, and if none is
                // selected the method falls through to an empty string.
                for (OpinionTemplate opinionTemplate : opinionTemplates) {
                    if (opinionTemplate.selected) {
                        return opinionTemplate.value;
                    }
                }
            }
        }
        return "";

    }
    /**
     * isHandlInputEnabled inputType=2不允许手输
     */
    public boolean isHandlInputEnabled() {
        // Only inputType 2 disables typing. A null template or any other input type leaves manual
        // input allowed.
        if (opinionTemplate != null && opinionTemplate.inputType == 2)
            return false;
        return true;
    }

    public int getLastCurrentsPos() {
        // Null or empty gives 0, the same as a one-element list, so this value cannot tell those
        // cases apart. Example: three currents give 2.
        if (mCurrents != null && !mCurrents.isEmpty()) {
            return mCurrents.size() - 1;
        } else {
            return 0;
        }
    }

    public boolean isCurrentWorkInCanActionWorks(String workId) {
        boolean isInCurrent = false;
        if (mCurrents != null && mCurrents.size() > 0) {
            for (NewWorkflowDetailInfoEntity detailInfoEntity : mCurrents) {
                // Compares each nested entity's workId with the argument and stops at the first
                // equal one. A null or empty mCurrents gives false.
                if (detailInfoEntity.workId.equals(workId)) {
                    isInCurrent = true;
                    break;
                }
            }
        }
        return isInCurrent;
    }

    public int getCurrentsSize() {
        if (mCurrents != null) {
            return mCurrents.size();
        }
        return 0;
    }

    /**
     * 操作类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {OperationType.Pass, OperationType.Refuse, OperationType.TransferApproval, OperationType.TransferToOther,
            OperationType.Submit, OperationType.AddApproval, OperationType.AddApprovalJointly, OperationType.Return, OperationType.Urge,
            OperationType.ApproverRevoke
    })
    public @interface OperationType {
        // These codes are the values found in mOperationTypeList and passed as action to the
        // template helpers. Source-retained IntDef only lets lint check callers and has no effect
        // at runtime.
        int Pass = 4; // 通过
        int Refuse = 5; // 拒绝
        int TransferApproval = 6;    // 转交审批
        int AddApproval = 7; // 加签
        int Submit = 9; // 提交
        int TransferToOther = 10; // 转交
        int Return = 17; // 退回
        int AddApprovalJointly = 16; //会签
        int Urge = 18; // 催办
        int ApproverRevoke = 19; // 审批人撤回

    }


    public void parseOperationList() {
        // Needs both the operation list and a flow node. If either is null, the flags already on
        // mFlowNode are left untouched.
        if (mOperationTypeList != null && mFlowNode != null) {
            boolean allowTransfer = false;
            boolean allowForward = false;
            boolean allowSign = false;
            // Scans every group, so a code found in any of them turns its flag on.
            for (int[] value : mOperationTypeList) {
                if (value == null) continue;
                for (int item : value) {
                    if (item == OperationType.TransferToOther) {
                        allowTransfer = true;
                    } else if (item == OperationType.TransferApproval) {
                        allowForward = true;
                    } else if (item == OperationType.AddApproval) {
                        allowSign = true;
                    }
                }
            }
            // All three flags are overwritten, so a flag set earlier is cleared when its code is
            // absent. Example: groups [10] and [7] give transfer true, forward false and sign
            // true.
            mFlowNode.mAllowTransfer = allowTransfer;
            mFlowNode.mAllowForward = allowForward;
            mFlowNode.mAllowSign = allowSign;
        }

    }

    /**
     * 操作状态
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {Status.ALL, Status.DOING, Status.PASSED, Status.REFUSED, Status.STOPED, Status.REVOKE})
    public @interface Status {
        /**
         * 全部
         */
        int ALL = 0;
        /**
         * 处理中
         */
        int DOING = 1;
        /**
         * 通过
         */
        int PASSED = 2;
        /**
         * 拒绝
         */
        int REFUSED = 3;
        /**
         * 已停用
         */
        int STOPED = 4;
        /**
         * 已撤回
         */
        int REVOKE = 6;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Gson uses this no-argument constructor when it is present, so the list field initializers
     * run before JSON values are applied.
     */
    public NewWorkflowDetailInfoEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. readFromParcel and the Parcel constructor read
        // in exactly this sequence, so adding, removing or reordering a field must be done in all
        // three places, or every later field is read from the wrong position.
        dest.writeParcelable(this.mApp, flags);
        dest.writeParcelable(this.mCreateAccount, flags);
        dest.writeString(this.mCreateDate);
        dest.writeParcelable(this.mFlowNode, flags);
        dest.writeTypedList(this.currentWorkFlowNodes);
        dest.writeInt(this.flowNodeType);
        dest.writeString(this.mId);
        dest.writeParcelable(this.process, flags);
        dest.writeParcelable(this.instanceLog, flags);
        dest.writeInt(this.status);
        dest.writeString(this.mTitle);
        dest.writeTypedList(this.controls);
        dest.writeString(this.workId);
        dest.writeParcelable(this.workItem, flags);
        dest.writeTypedList(this.mWorks);
        dest.writeParcelable(this.mCurrentWork, flags);
        dest.writeParcelable(this.mTemplateEntity, flags);
        dest.writeParcelable(this.mCurrentWorkItem, flags);
        dest.writeTypedList(this.mCurrentWorkItems);
        dest.writeString(this.mCompanyId);
        dest.writeString(this.mProcessName);
        dest.writeTypedList(this.backFlowNodes);
        dest.writeString(this.completeDate);
        // Written as a generic list, so each int[] is stored as a tagged value. The readers
        // rebuild it with readList into a newly created ArrayList.
        dest.writeList(this.mOperationTypeList);
        dest.writeParcelable(this.mBtnMap, flags);
        // Each boolean travels as one byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        dest.writeByte(this.mAllowRevoke ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowUrge ? (byte) 1 : (byte) 0);
        dest.writeString(this.revokeWorkId);
        dest.writeParcelable(this.mOperationUserRange, flags);
        dest.writeString(this.processId);
        dest.writeByte(this.isApproval ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.opinionTemplate, flags);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mSignOperationType);
        dest.writeString(this.mAllowTaskRevokeBackNodeId);
        dest.writeString(this.mRevokeDate);
        dest.writeTypedList(this.mPrintList);
        dest.writeByte(this.mDisabledPrint ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.btnDescMap, flags);
        // Each nested entity is written with its own writeToParcel, so parceling walks the whole
        // mCurrents tree.
        dest.writeTypedList(this.mCurrents);
        dest.writeString(this.parentId);
    }

    /**
     * Refills this existing object in the same order as the Parcel constructor. It leaves
     * mApprovalUserList as it was, because that list is not in the stream.
     */
    public void readFromParcel(Parcel source) {
        this.mApp = source.readParcelable(HomeApp.class.getClassLoader());
        this.mCreateAccount = source.readParcelable(Contact.class.getClassLoader());
        this.mCreateDate = source.readString();
        this.mFlowNode = source.readParcelable(WorkflowFlowNodeEntity.class.getClassLoader());
        this.currentWorkFlowNodes = source.createTypedArrayList(WorkflowFlowNodeEntity.CREATOR);
        this.flowNodeType = source.readInt();
        this.mId = source.readString();
        this.process = source.readParcelable(WorkflowProcessDto.class.getClassLoader());
        this.instanceLog = source.readParcelable(WorkFlowInstancelog.class.getClassLoader());
        this.status = source.readInt();
        this.mTitle = source.readString();
        this.controls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.workId = source.readString();
        this.workItem = source.readParcelable(WorkItemEntity.class.getClassLoader());
        this.mWorks = source.createTypedArrayList(WorkflowBean.CREATOR);
        this.mCurrentWork = source.readParcelable(WorkflowBean.class.getClassLoader());
        this.mTemplateEntity = source.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        this.mCurrentWorkItem = source.readParcelable(WorkItemEntity.class.getClassLoader());
        this.mCurrentWorkItems = source.createTypedArrayList(WorkItemEntity.CREATOR);
        this.mCompanyId = source.readString();
        this.mProcessName = source.readString();
        this.backFlowNodes = source.createTypedArrayList(WorkflowFlowNodeEntity.CREATOR);
        this.completeDate = source.readString();
        // A new list is created before reading, so a null list on the writing side comes back as
        // an empty list rather than null.
        this.mOperationTypeList = new ArrayList<int[]>();
        source.readList(this.mOperationTypeList, int[].class.getClassLoader());
        this.mBtnMap = source.readParcelable(BtnMap.class.getClassLoader());
        this.mAllowRevoke = source.readByte() != 0;
        this.mAllowUrge = source.readByte() != 0;
        this.revokeWorkId = source.readString();
        this.mOperationUserRange = source.readParcelable(OperationUserRange.class.getClassLoader());
        this.processId = source.readString();
        this.isApproval = source.readByte() != 0;
        this.opinionTemplate = source.readParcelable(OpinionTemplateOutData.class.getClassLoader());
        this.isExpand = source.readByte() != 0;
        this.mSignOperationType = source.readInt();
        this.mAllowTaskRevokeBackNodeId = source.readString();
        this.mRevokeDate = source.readString();
        this.mPrintList = source.createTypedArrayList(WorkSheetPrintModel.CREATOR);
        this.mDisabledPrint = source.readByte() != 0;
        this.btnDescMap = source.readParcelable(BtnMap.class.getClassLoader());
        this.mCurrents = source.createTypedArrayList(NewWorkflowDetailInfoEntity.CREATOR);
        this.parentId = source.readString();
    }

    /**
     * Called by CREATOR; its body must stay identical to readFromParcel.
     */
    protected NewWorkflowDetailInfoEntity(Parcel in) {
        this.mApp = in.readParcelable(HomeApp.class.getClassLoader());
        this.mCreateAccount = in.readParcelable(Contact.class.getClassLoader());
        this.mCreateDate = in.readString();
        this.mFlowNode = in.readParcelable(WorkflowFlowNodeEntity.class.getClassLoader());
        this.currentWorkFlowNodes = in.createTypedArrayList(WorkflowFlowNodeEntity.CREATOR);
        this.flowNodeType = in.readInt();
        this.mId = in.readString();
        this.process = in.readParcelable(WorkflowProcessDto.class.getClassLoader());
        this.instanceLog = in.readParcelable(WorkFlowInstancelog.class.getClassLoader());
        this.status = in.readInt();
        this.mTitle = in.readString();
        this.controls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.workId = in.readString();
        this.workItem = in.readParcelable(WorkItemEntity.class.getClassLoader());
        this.mWorks = in.createTypedArrayList(WorkflowBean.CREATOR);
        this.mCurrentWork = in.readParcelable(WorkflowBean.class.getClassLoader());
        this.mTemplateEntity = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        this.mCurrentWorkItem = in.readParcelable(WorkItemEntity.class.getClassLoader());
        this.mCurrentWorkItems = in.createTypedArrayList(WorkItemEntity.CREATOR);
        this.mCompanyId = in.readString();
        this.mProcessName = in.readString();
        this.backFlowNodes = in.createTypedArrayList(WorkflowFlowNodeEntity.CREATOR);
        this.completeDate = in.readString();
        this.mOperationTypeList = new ArrayList<int[]>();
        in.readList(this.mOperationTypeList, int[].class.getClassLoader());
        this.mBtnMap = in.readParcelable(BtnMap.class.getClassLoader());
        this.mAllowRevoke = in.readByte() != 0;
        this.mAllowUrge = in.readByte() != 0;
        this.revokeWorkId = in.readString();
        this.mOperationUserRange = in.readParcelable(OperationUserRange.class.getClassLoader());
        this.processId = in.readString();
        this.isApproval = in.readByte() != 0;
        this.opinionTemplate = in.readParcelable(OpinionTemplateOutData.class.getClassLoader());
        this.isExpand = in.readByte() != 0;
        this.mSignOperationType = in.readInt();
        this.mAllowTaskRevokeBackNodeId = in.readString();
        this.mRevokeDate = in.readString();
        this.mPrintList = in.createTypedArrayList(WorkSheetPrintModel.CREATOR);
        this.mDisabledPrint = in.readByte() != 0;
        this.btnDescMap = in.readParcelable(BtnMap.class.getClassLoader());
        this.mCurrents = in.createTypedArrayList(NewWorkflowDetailInfoEntity.CREATOR);
        this.parentId = in.readString();
    }

    private int getkeyByActionType(int action) {
        // Maps action codes to opinion-template keys: 0 and 2 go to 4, Refuse (5) and Return (17)
        // both go to 5, TransferApproval (6) goes to 9, and anything else stays 0. Example: action
        // 17 gives key 5, so a return uses the same templates as a refusal.
        int key = 0;
        switch (action) {
            case 0:
            case 2:
                key = 4;
                break;
            case NewWorkflowDetailInfoEntity.OperationType.Refuse:
            case OperationType.Return:
                key = 5;
                break;
            case OperationType.TransferApproval:
                key = 9;
                break;
        }
        return key;
    }

    /**
     * Android looks this field up by the name CREATOR, and the readers also use it to rebuild the
     * nested mCurrents entries.
     */
    public static final Creator<NewWorkflowDetailInfoEntity> CREATOR = new Creator<NewWorkflowDetailInfoEntity>() {
        @Override
        public NewWorkflowDetailInfoEntity createFromParcel(Parcel source) {
            return new NewWorkflowDetailInfoEntity(source);
        }

        @Override
        public NewWorkflowDetailInfoEntity[] newArray(int size) {
            return new NewWorkflowDetailInfoEntity[size];
        }
    };
}

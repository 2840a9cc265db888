/*
 * Describes one node of an approval flow as Gson maps it from server JSON. The node covers its
 * identity, its previous and next node ids, its form properties, its candidate users, button and
 * auth settings, and a set of permission and batch flags. It implements Parcelable so a whole node
 * can be passed between Android components; WorkflowBean embeds it this way. writeToParcel fixes a
 * field order that both readers, readFromParcel and the parcel constructor, repeat line for line.
 * Nested lists and objects are delegated to their own CREATORs and Parcelable code.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkflowFlowNodeEntity implements Parcelable{
    @SerializedName("id")
    public String mId;

    @SerializedName("name")
    public String mName;

    @SerializedName("triggerId")
    public String mTriggerId;

    @SerializedName("formProperties")
    public ArrayList<WorkflowFormProperties> mWorkflowFormProperties;

    @SerializedName("type")
    public int mType;

    @SerializedName("prveId")
    public String mPrveId;

    @SerializedName("nextId")
    public String mNextId;

    @SerializedName("appId")
    public String mAppId;

    @SerializedName("selectNodeId")
    public String mSelectNodeId;

    @SerializedName("appType")
    public int mAppType;

    public boolean mOperateCondition;

    @SerializedName("assignFieldId")
    public String mAssignFieldId;

    @SerializedName("resultTypeId")
    public int mResultTypeId;

    /** 是否允许转交 */
    @SerializedName("allowTransfer")
    public boolean mAllowTransfer = false;

    /**
     * The false initializers match the Java default. Because the class has a public no-arg
     * constructor, Gson builds instances through it, so a missing key in the JSON leaves these
     * flags false.
     */
    @SerializedName("allowForward")
    public boolean mAllowForward = false;

    /** 是否允许手写签名 */
    @SerializedName("allowSign")
    public boolean mAllowSign = false;

    @SerializedName("updateAllowTask")
    public boolean mUpdateAllowTask = false;

    /** 发送内容 */
    @SerializedName("sendContent")
    public String mSendContent;

    @SerializedName("autoObjectType")
    public int mAutoObjectType;

    @SerializedName("actionId")
    public String mActionId;

    /**
     * Declared as a List, but a parceled copy is always rebuilt as an ArrayList by
     * createStringArrayList.
     */
    @SerializedName("flowIds")
    public List<String> mFlowIds;

    /** 候选人信息 */
    @SerializedName("candidateUsers")
    public List<CandidateUser> mCandidateUsers;

    @SerializedName("isCallBack")
    public boolean isCallBack;

    /**
     * Nested Parcelable. It is written with its class name, so a null value round-trips as null.
     */
    @SerializedName("btnMap")
    public BtnMap mBtnMap;

    @SerializedName("signatureType")
    public int mSignatureType;

    @SerializedName("auth")
    public WorkflowFlowNodeEntityAuth mAuth;

    /** 需填写 未填写标记 */
    public int mInputFiledCount = 0;

    /**
     * Not in the JSON mapping, yet it is written to the parcel. Any selection state set on an
     * instance is carried along when the node is passed on.
     */
    public boolean mIsSelected;

    @SerializedName("passBatchType")
    public int passBatchType;

    @SerializedName("overruleBatchType")
    public int overruleBatchType;

    @SerializedName("batchType")
    public int batchType;

    /** 忽略必填项 */
    @SerializedName("ignoreRequired")
    public boolean ignoreRequired;

    /**
     * Maps the JSON key "batch", which is a different key from "batchApprove" read into
     * mBatchApprove below.
     */
    @SerializedName("batch")
    public boolean mOpenBatch;

    @SerializedName("fieldRequired")
    public boolean mFieldRequired;

    /** 是否支持设置加密 */
    @SerializedName("encrypt")
    public boolean mEncrypt;

    @SerializedName("callBackType")
    public int mCallBackType;

    /** 是否支持批量审批 */
    @SerializedName("batchApprove")
    public boolean mBatchApprove;

    /** 是否支持快速审批 */
    @SerializedName("fastApprove")
    public boolean mFastApprove;

    /** 是否支持上传附件 */
    @SerializedName("allowUploadAttachment")
    public boolean mAllowUploadAttachment;

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected constructor
     * so the field order lives in one place per reader.
     */
    public static final Creator<WorkflowFlowNodeEntity> CREATOR = new Creator<WorkflowFlowNodeEntity>() {
        @Override
        public WorkflowFlowNodeEntity createFromParcel(Parcel in) {
            return new WorkflowFlowNodeEntity(in);
        }

        @Override
        public WorkflowFlowNodeEntity[] newArray(int size) {
            return new WorkflowFlowNodeEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Refills this existing instance from a parcel, using a sequence identical to the parcel
     * constructor. Any change to the fields must be made here, in the constructor and in
     * writeToParcel together, or later fields read the wrong bytes.
     */
    public void readFromParcel(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mTriggerId = in.readString();
        // Returns null when writeTypedList was given a null list, so a missing list stays null
        // instead of becoming empty.
        this.mWorkflowFormProperties = in.createTypedArrayList(WorkflowFormProperties.CREATOR);
        this.mType = in.readInt();
        this.mPrveId = in.readString();
        this.mNextId = in.readString();
        this.mAppId = in.readString();
        this.mSelectNodeId = in.readString();
        this.mAppType = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads back as true.
        this.mOperateCondition = in.readByte() != 0;
        this.mAssignFieldId = in.readString();
        this.mResultTypeId = in.readInt();
        this.mAllowTransfer = in.readByte() != 0;
        this.mAllowForward = in.readByte() != 0;
        this.mAllowSign = in.readByte() != 0;
        this.mUpdateAllowTask = in.readByte() != 0;
        this.mSendContent = in.readString();
        this.mAutoObjectType = in.readInt();
        this.mActionId = in.readString();
        this.mFlowIds = in.createStringArrayList();
        this.mCandidateUsers = in.createTypedArrayList(CandidateUser.CREATOR);
        this.isCallBack = in.readByte() != 0;
        // The class loader of the expected type lets Parcel resolve the class name stored by
        // writeParcelable.
        this.mBtnMap = in.readParcelable(BtnMap.class.getClassLoader());
        this.mSignatureType = in.readInt();
        this.mAuth = in.readParcelable(WorkflowFlowNodeEntityAuth.class.getClassLoader());
        // Read back here even though Gson never fills it by a custom key, so a locally counted
        // value survives the trip.
        this.mInputFiledCount = in.readInt();
        this.mIsSelected = in.readByte() != 0;
        this.passBatchType = in.readInt();
        this.overruleBatchType = in.readInt();
        this.batchType = in.readInt();
        this.ignoreRequired = in.readByte() != 0;
        this.mOpenBatch = in.readByte() != 0;
        this.mFieldRequired = in.readByte() != 0;
        this.mEncrypt = in.readByte() != 0;
        this.mCallBackType = in.readInt();
        this.mBatchApprove = in.readByte() != 0;
        this.mFastApprove = in.readByte() != 0;
        this.mAllowUploadAttachment = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mName);
        dest.writeString(this.mTriggerId);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.mWorkflowFormProperties);
        dest.writeInt(this.mType);
        dest.writeString(this.mPrveId);
        dest.writeString(this.mNextId);
        dest.writeString(this.mAppId);
        dest.writeString(this.mSelectNodeId);
        dest.writeInt(this.mAppType);
        dest.writeByte(this.mOperateCondition ? (byte) 1 : (byte) 0);
        dest.writeString(this.mAssignFieldId);
        dest.writeInt(this.mResultTypeId);
        dest.writeByte(this.mAllowTransfer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowForward ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowSign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mUpdateAllowTask ? (byte) 1 : (byte) 0);
        dest.writeString(this.mSendContent);
        dest.writeInt(this.mAutoObjectType);
        dest.writeString(this.mActionId);
        dest.writeStringList(this.mFlowIds);
        dest.writeTypedList(this.mCandidateUsers);
        dest.writeByte(this.isCallBack ? (byte) 1 : (byte) 0);
        // writeParcelable records the class name before the object's own data, and the reader
        // needs it to pick the right CREATOR.
        dest.writeParcelable(this.mBtnMap, flags);
        dest.writeInt(this.mSignatureType);
        dest.writeParcelable(this.mAuth, flags);
        dest.writeInt(this.mInputFiledCount);
        dest.writeByte(this.mIsSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.passBatchType);
        dest.writeInt(this.overruleBatchType);
        dest.writeInt(this.batchType);
        dest.writeByte(this.ignoreRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mOpenBatch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFieldRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mEncrypt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mCallBackType);
        dest.writeByte(this.mBatchApprove ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mFastApprove ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mAllowUploadAttachment ? (byte) 1 : (byte) 0);
    }

    /**
     * Public no-arg constructor that Gson calls before filling fields, so the field initializers
     * above take effect.
     */
    public WorkflowFlowNodeEntity() {
    }

    /**
     * Called by CREATOR. It mirrors readFromParcel field for field, and both must stay in write
     * order.
     */
    protected WorkflowFlowNodeEntity(Parcel in) {
        this.mId = in.readString();
        this.mName = in.readString();
        this.mTriggerId = in.readString();
        this.mWorkflowFormProperties = in.createTypedArrayList(WorkflowFormProperties.CREATOR);
        this.mType = in.readInt();
        this.mPrveId = in.readString();
        this.mNextId = in.readString();
        this.mAppId = in.readString();
        this.mSelectNodeId = in.readString();
        this.mAppType = in.readInt();
        this.mOperateCondition = in.readByte() != 0;
        this.mAssignFieldId = in.readString();
        this.mResultTypeId = in.readInt();
        this.mAllowTransfer = in.readByte() != 0;
        this.mAllowForward = in.readByte() != 0;
        this.mAllowSign = in.readByte() != 0;
        this.mUpdateAllowTask = in.readByte() != 0;
        this.mSendContent = in.readString();
        this.mAutoObjectType = in.readInt();
        this.mActionId = in.readString();
        this.mFlowIds = in.createStringArrayList();
        this.mCandidateUsers = in.createTypedArrayList(CandidateUser.CREATOR);
        this.isCallBack = in.readByte() != 0;
        this.mBtnMap = in.readParcelable(BtnMap.class.getClassLoader());
        this.mSignatureType = in.readInt();
        this.mAuth = in.readParcelable(WorkflowFlowNodeEntityAuth.class.getClassLoader());
        this.mInputFiledCount = in.readInt();
        this.mIsSelected = in.readByte() != 0;
        this.passBatchType = in.readInt();
        this.overruleBatchType = in.readInt();
        this.batchType = in.readInt();
        this.ignoreRequired = in.readByte() != 0;
        this.mOpenBatch = in.readByte() != 0;
        this.mFieldRequired = in.readByte() != 0;
        this.mEncrypt = in.readByte() != 0;
        this.mCallBackType = in.readInt();
        this.mBatchApprove = in.readByte() != 0;
        this.mFastApprove = in.readByte() != 0;
        this.mAllowUploadAttachment = in.readByte() != 0;
    }
}

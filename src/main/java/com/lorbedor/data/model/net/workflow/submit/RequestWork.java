/*
 * Holds one workflow submission request: Gson maps its public fields to and from the JSON keys in
 * the SerializedName annotations, and the Parcelable code copies the same twelve fields through a
 * Parcel so the request can move between Android components. writeToParcel fixes the field order,
 * and both the Parcel constructor and readFromParcel must read in exactly that order, because a
 * Parcel carries no field names.
 */
package com.lorbedor.data.model.net.workflow.submit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RequestWork implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("workId")
    public String workId;
    @SerializedName("before")
    public boolean before;
    @SerializedName("forwardAccountId")
    public String forwardAccountId;//转给
    @SerializedName("opinion")
    public String opinion;
    @SerializedName("formData")
    public String mFormData;//序列化数据
    @SerializedName("backNodeId")
    public String backNodeId;//返回节点id
    @SerializedName("signature")
    public WorkFlowSignature mWorkFlowSignature;// 签名
    @SerializedName("operationType")
    public int operationType;//是否调用下一个节点人员接口
    @SerializedName("logId")
    public String logId;// 自动驳回id
    @SerializedName("files")
    public String mSelectFiles; //选择的文件
    @SerializedName("countersignType")
    public int countersignType;// 会签退回单个节点还是流程


    public RequestWork() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout, from id through countersignType; any added, removed
        // or reordered field must change readFromParcel and the Parcel constructor in the same
        // way.
        dest.writeString(this.id);
        dest.writeString(this.workId);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.before ? (byte) 1 : (byte) 0);
        dest.writeString(this.forwardAccountId);
        dest.writeString(this.opinion);
        dest.writeString(this.mFormData);
        dest.writeString(this.backNodeId);
        // The signature is a nested Parcelable written together with its class name, so a null
        // signature is also allowed here.
        dest.writeParcelable(this.mWorkFlowSignature, flags);
        dest.writeInt(this.operationType);
        dest.writeString(this.logId);
        dest.writeString(this.mSelectFiles);
        dest.writeInt(this.countersignType);
    }

    /**
     * Refills an existing instance from a Parcel, replacing every field, with the same read order
     * as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.workId = source.readString();
        // Any nonzero byte reads back as true.
        this.before = source.readByte() != 0;
        this.forwardAccountId = source.readString();
        this.opinion = source.readString();
        this.mFormData = source.readString();
        this.backNodeId = source.readString();
        // WorkFlowSignature's class loader lets the Parcel load the signature class by the name
        // stored when it was written.
        this.mWorkFlowSignature = source.readParcelable(WorkFlowSignature.class.getClassLoader());
        this.operationType = source.readInt();
        this.logId = source.readString();
        this.mSelectFiles = source.readString();
        this.countersignType = source.readInt();
    }

    /**
     * Called by CREATOR; each read consumes the value written at the same position by
     * writeToParcel.
     */
    protected RequestWork(Parcel in) {
        this.id = in.readString();
        this.workId = in.readString();
        this.before = in.readByte() != 0;
        this.forwardAccountId = in.readString();
        this.opinion = in.readString();
        this.mFormData = in.readString();
        this.backNodeId = in.readString();
        this.mWorkFlowSignature = in.readParcelable(WorkFlowSignature.class.getClassLoader());
        this.operationType = in.readInt();
        this.logId = in.readString();
        this.mSelectFiles = in.readString();
        this.countersignType = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild RequestWork objects, and
     * WorkFlowBatchSelectEntity passes it in to read its list of requests.
     */
    public static final Creator<RequestWork> CREATOR = new Creator<RequestWork>() {
        @Override
        public RequestWork createFromParcel(Parcel source) {
            return new RequestWork(source);
        }

        @Override
        public RequestWork[] newArray(int size) {
            return new RequestWork[size];
        }
    };


}

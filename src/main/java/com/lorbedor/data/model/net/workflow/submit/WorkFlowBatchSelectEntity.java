/*
 * Groups several RequestWork entries with two integer codes for a batch workflow operation, both
 * as Gson JSON and as a Parcel. The Parcel layout is the two ints followed by a typed list whose
 * items are written and rebuilt through RequestWork's own Parcel code, so this class depends on
 * that field order too.
 */
package com.lorbedor.data.model.net.workflow.submit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkFlowBatchSelectEntity implements Parcelable {

    @SerializedName("type")
    private int mType; // 0 审批 1 批量审批中 2 审批编号列表 3审批多条
    @SerializedName("batchOperationType")
    private int mBatchOperationType;// 0.select 1.nextSelect
    @SerializedName("selects")
    private List<RequestWork> mSelects;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmBatchOperationType() {
        return mBatchOperationType;
    }

    public void setmBatchOperationType(int mBatchOperationType) {
        this.mBatchOperationType = mBatchOperationType;
    }

    public List<RequestWork> getmSelects() {
        return mSelects;
    }

    public void setmSelects(List<RequestWork> mSelects) {
        this.mSelects = mSelects;
    }


    public WorkFlowBatchSelectEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        dest.writeInt(this.mBatchOperationType);
        // writeTypedList writes the size and then each item; a null list is written as a marker
        // that createTypedArrayList reads back as null, so null and empty lists stay distinct.
        dest.writeTypedList(this.mSelects);
    }

    /**
     * Refills this instance in the same order as the Parcel constructor: type, batch operation
     * type, then the list.
     */
    public void readFromParcel(Parcel source) {
        this.mType = source.readInt();
        this.mBatchOperationType = source.readInt();
        // Each element is built through RequestWork.CREATOR, so this read is only correct while
        // RequestWork reads exactly what it writes.
        this.mSelects = source.createTypedArrayList(RequestWork.CREATOR);
    }

    protected WorkFlowBatchSelectEntity(Parcel in) {
        this.mType = in.readInt();
        this.mBatchOperationType = in.readInt();
        this.mSelects = in.createTypedArrayList(RequestWork.CREATOR);
    }

    public static final Parcelable.Creator<WorkFlowBatchSelectEntity> CREATOR = new Parcelable.Creator<WorkFlowBatchSelectEntity>() {
        @Override
        public WorkFlowBatchSelectEntity createFromParcel(Parcel source) {
            return new WorkFlowBatchSelectEntity(source);
        }

        @Override
        public WorkFlowBatchSelectEntity[] newArray(int size) {
            return new WorkFlowBatchSelectEntity[size];
        }
    };
}

/*
 * Holds a worksheet payload parsed from JSON by Gson and lets it move between Android components
 * as a Parcelable. The payload includes a template, string data, a count, record lists, stages,
 * rules, queries and a result code. Gson fills the annotated fields from JSON. The Parcel
 * constructor, readFromParcel and writeToParcel move the same thirteen fields in one fixed order,
 * so those three methods must change together. mRowDetailControls travels by neither route.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkSheetRecordHistoryEntity implements Parcelable {

    @SerializedName("template")
    public WorksheetTemplateEntity mTemplates = new WorksheetTemplateEntity();
    @SerializedName("data")
    public String[] mDatas;
    @SerializedName("count")
    public int mCount;
    @SerializedName("templateId")
    public String mTemplateId;

    /**
     * Being transient, it is ignored by Gson, and no Parcel method writes it either. It is
     * therefore null after parsing or unparceling until code assigns it.
     */
    public transient ArrayList<WorksheetTemplateControl> mRowDetailControls;

    public ArrayList<WorksheetRecordListEntity> mRecordListEntities;

    public ArrayList<WorkSheetRowStage> mStages;

    @SerializedName("worksheet")
    public WorkSheetDetail mWorkSheetDetail;

    @SerializedName("resultCode")
    public int resultCode;

    public boolean hasFront;

    public List<WorkSheetControlRule> mControlRules;

    public ArrayList<WorkSheetControlUploadBean> controlBeans;

    public ArrayList<WorkSheetQuery> queries;
    public WorksheetTemplateControl getQueryValueControl;

    public WorkSheetRecordHistoryEntity() {
    }


    public String[] getDatas() {
        return mDatas;
    }

    public void setDatas(String[] mDatas) {
        this.mDatas = mDatas;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public void setTemplateId(String mTemplateId) {
        this.mTemplateId = mTemplateId;
    }

    public WorksheetTemplateEntity getTemplates() {
        // The fallback entity is built on each call and never stored. Edits made to it while the
        // field is null are lost, so use setTemplates to keep a template.
        return mTemplates == null ? new WorksheetTemplateEntity() : mTemplates;
    }

    public void setTemplates(WorksheetTemplateEntity mTemplates) {
        this.mTemplates = mTemplates;
    }


    /**
     * Reads in exactly the order writeToParcel writes; one mismatch shifts every later read into
     * the wrong field. Lists written as null come back as null.
     */
    protected WorkSheetRecordHistoryEntity(Parcel in) {
        mDatas = in.createStringArray();
        mCount = in.readInt();
        mTemplateId = in.readString();
        mTemplates = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        mRecordListEntities = in.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
        mStages = in.createTypedArrayList(WorkSheetRowStage.CREATOR);
        mWorkSheetDetail = in.readParcelable(WorkSheetDetail.class.getClassLoader());
        resultCode = in.readInt();
        hasFront = in.readByte() != 0;
        mControlRules = in.createTypedArrayList(WorkSheetControlRule.CREATOR);
        controlBeans = in.createTypedArrayList(WorkSheetControlUploadBean.CREATOR);
        queries = in.createTypedArrayList(WorkSheetQuery.CREATOR);
        getQueryValueControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
    }

    public static final Creator<WorkSheetRecordHistoryEntity> CREATOR = new Creator<WorkSheetRecordHistoryEntity>() {
        @Override
        public WorkSheetRecordHistoryEntity createFromParcel(Parcel in) {
            return new WorkSheetRecordHistoryEntity(in);
        }

        @Override
        public WorkSheetRecordHistoryEntity[] newArray(int size) {
            return new WorkSheetRecordHistoryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(mDatas);
        dest.writeInt(mCount);
        dest.writeString(mTemplateId);
        dest.writeParcelable(mTemplates, flags);
        dest.writeTypedList(mRecordListEntities);
        dest.writeTypedList(mStages);
        dest.writeParcelable(mWorkSheetDetail, flags);
        dest.writeInt(resultCode);
        dest.writeByte((byte) (hasFront ? 1 : 0));
        dest.writeTypedList(mControlRules);
        dest.writeTypedList(controlBeans);
        dest.writeTypedList(queries);
        dest.writeParcelable(getQueryValueControl, flags);
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor and
     * leaves mRowDetailControls untouched. Keep this method, the constructor and writeToParcel in
     * step.
     */
    public void readFromParcel(Parcel in) {
        mDatas = in.createStringArray();
        mCount = in.readInt();
        mTemplateId = in.readString();
        mTemplates = in.readParcelable(WorksheetTemplateEntity.class.getClassLoader());
        mRecordListEntities = in.createTypedArrayList(WorksheetRecordListEntity.CREATOR);
        mStages = in.createTypedArrayList(WorkSheetRowStage.CREATOR);
        mWorkSheetDetail = in.readParcelable(WorkSheetDetail.class.getClassLoader());
        resultCode = in.readInt();
        hasFront = in.readByte() != 0;
        mControlRules = in.createTypedArrayList(WorkSheetControlRule.CREATOR);
        controlBeans = in.createTypedArrayList(WorkSheetControlUploadBean.CREATOR);
        queries = in.createTypedArrayList(WorkSheetQuery.CREATOR);
        getQueryValueControl = in.readParcelable(WorksheetTemplateControl.class.getClassLoader());
    }

}

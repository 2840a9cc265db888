/*
 * Describes a worksheet query: its source, filter items, configs and templates, mapped by Gson,
 * plus helpers that interpret the raw settings. getQueryCount supplies a default row limit when
 * none is set, and moreType and recordsNotFound are read through boolean helpers. clone
 * deep-copies only the filter items, so the clone still shares configs, templates and moreSort
 * with the original. Parcel writing and both read paths must keep one field order.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class WorkSheetQuery implements Parcelable, Cloneable {
    @SerializedName("id")
    public String mId;

    @SerializedName("worksheetId")
    public String worksheetId;

    @SerializedName("controlId")
    public String controlId;

    @SerializedName("controlType")
    public int controlType;

    @SerializedName("sourceId")
    public String sourceId;

    @SerializedName("sourceName")
    public String sourceName;

    @SerializedName("sourceType")
    public int sourceType;   //1代表下拉关联

    @SerializedName("items")
    public List<WorkSheetFilterItem> items;

    @SerializedName("configs")
    public List<WorkSheetQueryConfig> configs;

    @SerializedName("templates")
    public List<WorksheetTemplateEntity> templates;

    @SerializedName("moreType")
    private String moreType; //   1不筛选，输出全部物表行的结果 2过滤的全部结果都以空字符串显示

    @SerializedName("moreSort")
    private List<WorkSheetFilterItem> moreSort;

    @SerializedName("resultType")
    private int resultType;

    @SerializedName("eventType")
    private int eventType; // 0 智能分析

    @SerializedName("recordsNotFound")
    private int recordsNotFound; //  1.保持原始值 0 清空值


    @SerializedName("queryCount")
    private int queryCount; // 最多查询行数

    /**
     * True only when recordsNotFound is 1; 0 or any other value gives false.
     */
    public boolean isSaveOriginValueWhenNotFound() {
        return recordsNotFound == 1;
    }

    public int getRecordsNotFound() {
        return recordsNotFound;
    }

    public void setRecordsNotFound(int recordsNotFound) {
        this.recordsNotFound = recordsNotFound;
    }

    /**
     * Values meant to be compared with resultType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QeuryResultType {
        public int HasRow = 0;
        public int OneRow = 1;
        public int HasOneMoreRows = 2;
        public int NoRow = 3;
    }

    public int getResultType() {
        return resultType;
    }

    public List<WorkSheetFilterItem> getMoreSort() {
        return moreSort;
    }

    public int getQueryCount() {
        // Zero means unset. With queryCount 0, controlType 34 gives 500 and any other type gives
        // 200. A set value such as 50 is returned as is, negative values included.
        if (queryCount == 0) {
            if (controlType == 34) {
                return 500;
            }
            return 200;//默认200
        }
        return queryCount;
    }

    public boolean isMoreRelevanceNotRenderValue() {
        // moreType is compared as a string, so null or any value other than "1" and "2" makes both
        // helpers return false.
        return "1".equals(moreType);
    }

    public boolean isMoreRelevanceRenderEmptyValue() {
        return "2".equals(moreType);
    }

    @Override
    public WorkSheetQuery clone() throws CloneNotSupportedException {
        // super.clone copies every field shallowly. items is then rebuilt from cloned elements, so
        // editing the clone's filters leaves the original alone, while the other lists stay
        // shared.
        WorkSheetQuery newItem = (WorkSheetQuery) super.clone();
        if (items != null) {
            newItem.items = new ArrayList<>();
            for (WorkSheetFilterItem item : items) {
                newItem.items.add(item.clone());
            }
        } else {
            newItem.items = null;
        }
        return newItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.worksheetId);
        dest.writeString(this.controlId);
        dest.writeInt(this.controlType);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceName);
        dest.writeInt(this.sourceType);
        // writeTypedList writes a null list as a -1 length, and createTypedArrayList turns that
        // back into null, so null lists survive the round trip.
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.configs);
        dest.writeTypedList(this.templates);
        dest.writeString(this.moreType);
        dest.writeTypedList(this.moreSort);
        dest.writeInt(this.resultType);
        dest.writeInt(this.eventType);
        dest.writeInt(this.recordsNotFound);
        dest.writeInt(this.queryCount);
    }

    /**
     * Refills an existing instance in the same order and with the same creators as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.mId = source.readString();
        this.worksheetId = source.readString();
        this.controlId = source.readString();
        this.controlType = source.readInt();
        this.sourceId = source.readString();
        this.sourceName = source.readString();
        this.sourceType = source.readInt();
        this.items = source.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.configs = source.createTypedArrayList(WorkSheetQueryConfig.CREATOR);
        this.templates = source.createTypedArrayList(WorksheetTemplateEntity.CREATOR);
        this.moreType = source.readString();
        this.moreSort = source.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.resultType = source.readInt();
        this.eventType = source.readInt();
        this.recordsNotFound = source.readInt();
        this.queryCount = source.readInt();
    }

    public WorkSheetQuery() {
    }

    /**
     * Used by CREATOR; the field order must stay in step with writeToParcel.
     */
    protected WorkSheetQuery(Parcel in) {
        this.mId = in.readString();
        this.worksheetId = in.readString();
        this.controlId = in.readString();
        this.controlType = in.readInt();
        this.sourceId = in.readString();
        this.sourceName = in.readString();
        this.sourceType = in.readInt();
        this.items = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.configs = in.createTypedArrayList(WorkSheetQueryConfig.CREATOR);
        this.templates = in.createTypedArrayList(WorksheetTemplateEntity.CREATOR);
        this.moreType = in.readString();
        this.moreSort = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
        this.resultType = in.readInt();
        this.eventType = in.readInt();
        this.recordsNotFound = in.readInt();
        this.queryCount = in.readInt();
    }

    public static final Creator<WorkSheetQuery> CREATOR = new Creator<WorkSheetQuery>() {
        @Override
        public WorkSheetQuery createFromParcel(Parcel source) {
            return new WorkSheetQuery(source);
        }

        @Override
        public WorkSheetQuery[] newArray(int size) {
            return new WorkSheetQuery[size];
        }
    };
}

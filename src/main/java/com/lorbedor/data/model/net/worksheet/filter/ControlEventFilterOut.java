/*
 * Holds a filter definition read from JSON and carries it across parcels: value type, data source,
 * splice type, an advanced setting and a list of filter items. hasWorkSheetQuery parses the
 * advanced setting's dynamicsrc JSON into a query config and stores it in mControlQueryConfig,
 * which getControlQueryConfig returns. That config is not part of the parcel, so a copy rebuilt
 * from a parcel has to run hasWorkSheetQuery again before the getter reflects it.
 */
package com.lorbedor.data.model.net.worksheet.filter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.ControlEventFilterSetting;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlQueryConfig;

import java.util.ArrayList;

public class ControlEventFilterOut implements Parcelable {

    @SerializedName("valueType")
    private int valueType;

    @SerializedName("dataSource")
    private String dataSource;

    @SerializedName("spliceType")
    private String spliceType;

    @SerializedName("advancedSetting")
    private ControlEventFilterSetting advancedSetting;

    @SerializedName("filterItems")
    private ArrayList<WorkSheetFilterItem> mFilterItems;


    /**
     * This field is never written to or read from the parcel. Only a successful hasWorkSheetQuery
     * assigns it, and a later failing call leaves the previous value in place.
     */
    private WorkSheetControlQueryConfig mControlQueryConfig;

    public WorkSheetControlQueryConfig getControlQueryConfig() {
        return mControlQueryConfig;
    }

    /**
     * Returns true only when all three hold: dynamicsrc is non-empty, it parses as a
     * WorkSheetControlQueryConfig, and the result has a non-empty sourceId. For example, JSON
     * whose sourceId is empty returns false and stores nothing.
     */
    public boolean hasWorkSheetQuery() {
        if (advancedSetting != null && !TextUtils.isEmpty(advancedSetting.getDynamicsrc())) {
            Gson gson = new Gson();
            try {
                WorkSheetControlQueryConfig result = gson.fromJson(advancedSetting.getDynamicsrc(), WorkSheetControlQueryConfig.class);
                if (result != null && !TextUtils.isEmpty(result.sourceId)) {
                    mControlQueryConfig = result;
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getSpliceType() {
        return spliceType;
    }

    public void setSpliceType(String spliceType) {
        this.spliceType = spliceType;
    }

    public ControlEventFilterSetting getAdvancedSetting() {
        return advancedSetting;
    }

    public void setAdvancedSetting(ControlEventFilterSetting advancedSetting) {
        this.advancedSetting = advancedSetting;
    }

    public ArrayList<WorkSheetFilterItem> getFilterItems() {
        return mFilterItems;
    }

    public void setFilterItems(ArrayList<WorkSheetFilterItem> filterItems) {
        mFilterItems = filterItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.valueType);
        dest.writeString(this.dataSource);
        dest.writeString(this.spliceType);
        dest.writeParcelable(this.advancedSetting, flags);
        dest.writeTypedList(this.mFilterItems);
    }

    /**
     * Refills this instance in place, mirroring the Parcel constructor. mControlQueryConfig keeps
     * whatever value it had before.
     */
    public void readFromParcel(Parcel source) {
        this.valueType = source.readInt();
        this.dataSource = source.readString();
        this.spliceType = source.readString();
        // readParcelable returns null when writeParcelable was given null, so a missing advanced
        // setting comes back as null.
        this.advancedSetting = source.readParcelable(ControlEventFilterSetting.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written. Otherwise it returns a
        // new list whose items are built with WorkSheetFilterItem.CREATOR.
        this.mFilterItems = source.createTypedArrayList(WorkSheetFilterItem.CREATOR);
    }

    public ControlEventFilterOut() {
    }

    protected ControlEventFilterOut(Parcel in) {
        this.valueType = in.readInt();
        this.dataSource = in.readString();
        this.spliceType = in.readString();
        this.advancedSetting = in.readParcelable(ControlEventFilterSetting.class.getClassLoader());
        this.mFilterItems = in.createTypedArrayList(WorkSheetFilterItem.CREATOR);
    }

    public static final Creator<ControlEventFilterOut> CREATOR = new Creator<ControlEventFilterOut>() {
        @Override
        public ControlEventFilterOut createFromParcel(Parcel source) {
            return new ControlEventFilterOut(source);
        }

        @Override
        public ControlEventFilterOut[] newArray(int size) {
            return new ControlEventFilterOut[size];
        }
    };
}

/*
 * Holds one row of a sub-table: its controls, its row id and flags for new, edited, deleted,
 * selected and server-default rows. It is parcelled so that rows can move between components.
 * getInnerShareRowId builds a row link from NetConstant.HOST. Field order in the parcel differs
 * from the declaration order, so the write and the two read paths must be kept in step.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.net.common.NetConstant;

import java.util.ArrayList;
import java.util.UUID;

public class SunRowData implements Parcelable {

    public ArrayList<WorksheetTemplateControl> mControls;
    /**
     * Being transient, this list is skipped by Gson and is never parcelled, so a copy rebuilt from
     * a Parcel has it as null.
     */
    public transient ArrayList<WorksheetTemplateControl> mTableShowControls;

    public String mRowId;

    public boolean isNewAdd;

    public boolean isDelete;

    public boolean isEdit;

    //子表当前行是否被选中
    public boolean isSelected;

    //是否为服务端返回的空数据行
    public boolean isDefaultSunRow;

    public String workSheetId;

    /**
     * Each new instance gets a fresh random id. The Parcel constructor also generates one at first
     * but then overwrites it with the parcelled value, so a parcelled copy keeps the id of its
     * source row.
     */
    public String mCreateUniqueId = UUID.randomUUID().toString();

    public String mUpdateCrlIds;

    /**
     * Starts with an empty controls list, so a new row never has null mControls; a row rebuilt
     * from a Parcel can still get null if null was written.
     */
    public SunRowData() {
        mControls = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mControls);
        dest.writeString(this.mRowId);
        dest.writeByte(this.isNewAdd ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isEdit ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.workSheetId);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mCreateUniqueId);
        dest.writeString(this.mUpdateCrlIds);
        dest.writeByte(this.isDefaultSunRow ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills this instance in place, in the same order as the Parcel constructor and
     * writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.mControls = source.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.mRowId = source.readString();
        this.isNewAdd = source.readByte() != 0;
        this.isEdit = source.readByte() != 0;
        this.isDelete = source.readByte() != 0;
        this.workSheetId = source.readString();
        this.isSelected = source.readByte() != 0;
        this.mCreateUniqueId = source.readString();
        this.mUpdateCrlIds = source.readString();
        this.isDefaultSunRow = source.readByte() != 0;
    }

    protected SunRowData(Parcel in) {
        this.mControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.mRowId = in.readString();
        this.isNewAdd = in.readByte() != 0;
        this.isEdit = in.readByte() != 0;
        this.isDelete = in.readByte() != 0;
        this.workSheetId = in.readString();
        this.isSelected = in.readByte() != 0;
        this.mCreateUniqueId = in.readString();
        this.mUpdateCrlIds = in.readString();
        this.isDefaultSunRow = in.readByte() != 0;
    }



    public static final Parcelable.Creator<SunRowData> CREATOR = new Parcelable.Creator<SunRowData>() {
        @Override
        public SunRowData createFromParcel(Parcel source) {
            return new SunRowData(source);
        }

        @Override
        public SunRowData[] newArray(int size) {
            return new SunRowData[size];
        }
    };

    /**
     * With workSheetId "ws1" and mRowId "r1", the result is NetConstant.HOST followed by
     * "/app/0/ws1/row/r1"; when mRowId is null, it returns an empty string instead of a link.
     */
    public String getInnerShareRowId() {
        if (mRowId != null) {
            return NetConstant.HOST + "/app/0/" + workSheetId + "/row/" + mRowId;
        } else {
            return "";
        }
    }

}

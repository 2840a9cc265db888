/*
 * Holds one worksheet row stored on the device, both as a database model through BaseDbModel and
 * as a Parcelable. The row's control values live in rowValueJson, a JSON array of
 * OfflineControlValue entries. setReceiveControls rebuilds that JSON from a control list, and
 * getRowDetailFormateValues parses it back. Only the six annotated fields and receiveControls
 * cross a Parcel. On a rebuilt copy the title is null and the card controls start as a new empty
 * list.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.dalteza.assist.L;
import com.dalteza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class OfflineRecord extends BaseDbModel implements Parcelable {
    @SerializedName("worksheetId")
    private String worksheetId;

    @SerializedName(value = "rowId")
    private String rowId;

    @SerializedName("desc")
    private String desc;

    @SerializedName(value = "updateTime")
    private String updateTime;

    @SerializedName("uploaded")
    private boolean uploaded;

    @SerializedName(value = "rowValueJson")
    private String rowValueJson;

    /**
     * Kept only in memory: it is neither a table column nor part of the Parcel.
     */
    private String mTitle;

    private List<WorksheetTemplateControl> mCardShowControls = new ArrayList<>();

    private ArrayList<WorksheetTemplateControl> receiveControls;

    public OfflineRecord() {

    }

    protected OfflineRecord(Parcel in) {
        worksheetId = in.readString();
        rowId = in.readString();
        desc = in.readString();
        updateTime = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        uploaded = in.readByte() != 0;
        rowValueJson = in.readString();
        // receiveControls is assigned directly rather than through setReceiveControls.
        // rowValueJson therefore keeps the parceled text instead of being rebuilt from the
        // controls.
        receiveControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
    }

    public static final Creator<OfflineRecord> CREATOR = new Creator<OfflineRecord>() {
        @Override
        public OfflineRecord createFromParcel(Parcel in) {
            return new OfflineRecord(in);
        }

        @Override
        public OfflineRecord[] newArray(int size) {
            return new OfflineRecord[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<WorksheetTemplateControl> getCardShowControls() {
        return mCardShowControls;
    }

    public void setCardShowControls(List<WorksheetTemplateControl> mCardShowControls) {
        this.mCardShowControls = mCardShowControls;
    }

    public String getWorksheetId() {
        return worksheetId;
    }

    public void setWorksheetId(String worksheetId) {
        this.worksheetId = worksheetId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    /**
     * A row counts as a server row only when its id is non-empty and lacks the offline_ prefix.
     * For example, "offline_12" and null give false, while "a1b2" gives true.
     */
    public boolean isServerRow() {
        return !TextUtils.isEmpty(rowId) && !rowId.startsWith("offline_");
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime is parsed as epoch milliseconds. An empty value, or one such as "abc" that makes
     * parseLong throw, yields an empty string instead of an exception.
     */
    public String getUpdateTimeFormat() {
        try {
            if (!TextUtils.isEmpty(getUpdateTime())) {
                return DateUtil.getStr(new Date(Long.parseLong(getUpdateTime())), "yyyy-MM-dd HH:mm:ss");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getRowValueJson() {
        return rowValueJson;
    }

    /**
     * Parses rowValueJson again on every call and logs how many milliseconds the parse took. A
     * null or empty string gives a fresh empty list, so callers can iterate without a null check
     * in that case.
     */
    public ArrayList<OfflineControlValue> getRowDetailFormateValues() {
        if (!TextUtils.isEmpty(rowValueJson)) {
            long slt = System.currentTimeMillis();
            List<OfflineControlValue> list = new Gson().fromJson(rowValueJson, new TypeToken<List<OfflineControlValue>>() {
            }.getType());
            long elt = System.currentTimeMillis();
            L.d("解析时间2:" + (elt - slt));
            return (ArrayList<OfflineControlValue>) list;
        }
        return new ArrayList<>();
    }

    public void setRowValueJson(String rowValueJson) {
        this.rowValueJson = rowValueJson;
    }

    public ArrayList<WorksheetTemplateControl> getReceiveControls() {
        return receiveControls;
    }

    /**
     * Also rewrites rowValueJson, turning each control into an entry holding its id and value. Two
     * controls give a two-element array, and an empty list gives "[]". A null list clears
     * receiveControls but leaves the existing JSON as it was.
     */
    public void setReceiveControls(ArrayList<WorksheetTemplateControl> receiveControls) {
        if (receiveControls != null) {
            ArrayList<OfflineControlValue> values = new ArrayList<>();
            for (WorksheetTemplateControl templateControl : receiveControls) {
                OfflineControlValue value = new OfflineControlValue();
                value.setControlId(templateControl.mControlId);
                value.setValue(templateControl.value);
                values.add(value);
            }
            this.rowValueJson = new Gson().toJson(values);
        }
        this.receiveControls = receiveControls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(worksheetId);
        dest.writeString(rowId);
        dest.writeString(desc);
        dest.writeString(updateTime);
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeString(rowValueJson);
        dest.writeTypedList(receiveControls);
    }
}

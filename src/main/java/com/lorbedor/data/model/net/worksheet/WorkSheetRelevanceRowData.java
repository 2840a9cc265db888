/*
 * Holds one row of data, made of a type code, eleven strings, three lists of template controls and
 * four state flags. Gson fills it from JSON, and it is passed between components as a Parcelable.
 * Transient fields are skipped by Gson and by every Parcel method. The Parcel constructor,
 * readFromParcel and writeToParcel share one order: an int, the eleven strings, the three lists,
 * then the four flag bytes.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorkSheetRelevanceRowData implements Parcelable {

    @SerializedName("type")
    public int type;
    @SerializedName("sid")
    public String sid;
    @SerializedName("sidext")
    public String sidext;
    @SerializedName("accountId")
    public String accountId;
    @SerializedName("fullname")
    public String fullname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("name")
    public String name;
    @SerializedName("ext1")
    public String ext1;
    @SerializedName("ext2")
    public String ext2;
    @SerializedName("link")
    public String link;
    @SerializedName("projectId")
    public String projectId;
    @SerializedName("sourcevalue")
    public String sourcevalue;

    /**
     * Transient, so Gson ignores it and no Parcel method carries it; it is null after either route
     * until code sets it.
     */
    public transient WorksheetRecordListEntity mEntity;

    /**
     * Also transient. After the Parcel constructor this initializer has made it a fresh empty
     * list, while readFromParcel leaves the current list as it was.
     */
    public transient ArrayList<WorksheetTemplateControl> mShowControls = new ArrayList<>();
    /**
     * These three lists start empty. Gson or unparceling replaces them with null when a null was
     * supplied or written, so a non-null list is not guaranteed.
     */
    @SerializedName("mRowDetailControls")
    public ArrayList<WorksheetTemplateControl> mRowDetailControls = new ArrayList<>();

    public ArrayList<WorksheetTemplateControl> mSunRowControls = new ArrayList<>();
    public ArrayList<WorksheetTemplateControl> allControls = new ArrayList<>();
    //选择，更新上一次的val 值
    public transient String lastValue;

    /**
     * writeToParcel stores each flag as one byte, 1 for true, in this declaration order, and a
     * read counts any non-zero byte as true.
     */
    public boolean isNewAdd;
    public boolean isDelete;
    public boolean isEdit;
    public boolean isDefaultSunRow;


    public WorkSheetRelevanceRowData() {
    }


    /**
     * Reads fields in writeToParcel order. A new field must go at the same position in all three
     * Parcel methods, or every later value lands in the wrong field.
     */
    protected WorkSheetRelevanceRowData(Parcel in) {
        type = in.readInt();
        sid = in.readString();
        sidext = in.readString();
        accountId = in.readString();
        fullname = in.readString();
        avatar = in.readString();
        name = in.readString();
        ext1 = in.readString();
        ext2 = in.readString();
        link = in.readString();
        projectId = in.readString();
        sourcevalue = in.readString();
        mRowDetailControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        mSunRowControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        allControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        isNewAdd = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        isEdit = in.readByte() != 0;
        isDefaultSunRow = in.readByte() != 0;
    }

    public static final Creator<WorkSheetRelevanceRowData> CREATOR = new Creator<WorkSheetRelevanceRowData>() {
        @Override
        public WorkSheetRelevanceRowData createFromParcel(Parcel in) {
            return new WorkSheetRelevanceRowData(in);
        }

        @Override
        public WorkSheetRelevanceRowData[] newArray(int size) {
            return new WorkSheetRelevanceRowData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(sid);
        dest.writeString(sidext);
        dest.writeString(accountId);
        dest.writeString(fullname);
        dest.writeString(avatar);
        dest.writeString(name);
        dest.writeString(ext1);
        dest.writeString(ext2);
        dest.writeString(link);
        dest.writeString(projectId);
        dest.writeString(sourcevalue);
        dest.writeTypedList(mRowDetailControls);
        dest.writeTypedList(mSunRowControls);
        dest.writeTypedList(allControls);
        dest.writeByte((byte) (isNewAdd ? 1 : 0));
        dest.writeByte((byte) (isDelete ? 1 : 0));
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (isDefaultSunRow ? 1 : 0));
    }

    /**
     * Overwrites this instance in place with the constructor's read sequence; transient fields
     * keep their current values.
     */
    public void readFromParcel(Parcel in) {
        type = in.readInt();
        sid = in.readString();
        sidext = in.readString();
        accountId = in.readString();
        fullname = in.readString();
        avatar = in.readString();
        name = in.readString();
        ext1 = in.readString();
        ext2 = in.readString();
        link = in.readString();
        projectId = in.readString();
        sourcevalue = in.readString();
        mRowDetailControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        mSunRowControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        allControls = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        isNewAdd = in.readByte() != 0;
        isDelete = in.readByte() != 0;
        isEdit = in.readByte() != 0;
        isDefaultSunRow = in.readByte() != 0;
    }

}

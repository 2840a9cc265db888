/*
 * Holds one kanban column's key, name, group control type and paging state with its loaded rows,
 * and passes the whole column, rows included, through a Parcel.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import java.util.ArrayList;

/**
 * One column of a kanban view: the group value (kanBanKey/stageName) and a page of its rows.
 */
public class WorkSheetRowStage implements Parcelable {

    @SerializedName("key")
    public String kanBanKey;
    @SerializedName("name")
    public String stageName;
    public int groupControlType;
    /**
     * Starts at 1 so a new column asks for its first page; Gson keeps this default when the JSON
     * has no pageIndex, because it builds the object through the no-arg constructor.
     */
    public int pageIndex = 1;
    public int totalNum;
    public boolean hasMoreData;
    public ArrayList<RowDetailData> rowDatas;

    public WorkSheetRowStage() {
    }

    /**
     * Reads fields in writeToParcel's order; hasMoreData comes back from a byte (nonzero is true)
     * and rowDatas is rebuilt through RowDetailData.CREATOR, staying null if it was written as
     * null.
     */
    protected WorkSheetRowStage(Parcel in) {
        this.kanBanKey = in.readString();
        this.stageName = in.readString();
        this.groupControlType = in.readInt();
        this.pageIndex = in.readInt();
        this.totalNum = in.readInt();
        this.hasMoreData = in.readByte() != 0;
        this.rowDatas = in.createTypedArrayList(RowDetailData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kanBanKey);
        dest.writeString(this.stageName);
        dest.writeInt(this.groupControlType);
        dest.writeInt(this.pageIndex);
        dest.writeInt(this.totalNum);
        dest.writeByte(this.hasMoreData ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.rowDatas);
    }

    public static final Creator<WorkSheetRowStage> CREATOR = new Creator<WorkSheetRowStage>() {
        @Override
        public WorkSheetRowStage createFromParcel(Parcel source) {
            return new WorkSheetRowStage(source);
        }

        @Override
        public WorkSheetRowStage[] newArray(int size) {
            return new WorkSheetRowStage[size];
        }
    };
}

/*
 * Holds a row id, its list of template controls, a view id and two flags. writeToParcel and the
 * Parcel constructor share one fixed field order. The two-argument constructor leaves mViewId at
 * its empty default and both flags false. isBtnUpdate is set only by assigning the public field
 * directly, yet it is still parceled.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import java.util.ArrayList;

/**
 * Event for an updated row. mChangeRelevanceRow, mViewId, mControlArrayList, mRowId and
 * isBtnUpdate are parceled.
 */
public class EventUpdateRow implements Parcelable {
    public boolean isBtnUpdate;
    public ArrayList<WorksheetTemplateControl> mControlArrayList;
    /**
     * The empty default keeps the view id non-null when the two-argument constructor is used.
     */
    public String mViewId="";
    public String mRowId;
    public boolean mChangeRelevanceRow;


    public EventUpdateRow(String rowId, ArrayList<WorksheetTemplateControl> controlArrayList) {
        mControlArrayList = controlArrayList;
        mRowId = rowId;
    }

    /**
     * apkId is stored as mViewId, and a null apkId becomes "" so the view id stays non-null, as
     * with the field default.
     */
    public EventUpdateRow(String rowId, ArrayList<WorksheetTemplateControl> controlArrayList,String apkId, boolean changeRelevanceRow) {
        mControlArrayList = controlArrayList;
        mRowId = rowId;
        mViewId = apkId==null?"" : apkId;
        mChangeRelevanceRow = changeRelevanceRow;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.mChangeRelevanceRow ? 1 : 0));
        dest.writeString(this.mViewId);
        // The list is written with writeTypedList, so the constructor must read it with
        // createTypedArrayList and WorksheetTemplateControl.CREATOR. The two calls have to change
        // together.
        dest.writeTypedList(mControlArrayList);
        dest.writeString(this.mRowId);
        dest.writeByte((byte) (this.isBtnUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel's order: flag, view id, control list, row id, button-update flag.
     */
    protected EventUpdateRow(Parcel in) {
        this.mChangeRelevanceRow = in.readByte() != 0;
        this.mViewId = in.readString();
        this.mControlArrayList = in.createTypedArrayList(WorksheetTemplateControl.CREATOR);
        this.mRowId = in.readString();
        this.isBtnUpdate = in.readByte() != 0;
    }

    public static final Creator<EventUpdateRow> CREATOR = new Creator<EventUpdateRow>() {
        public EventUpdateRow createFromParcel(Parcel source) {
            return new EventUpdateRow(source);
        }

        public EventUpdateRow[] newArray(int size) {
            return new EventUpdateRow[size];
        }
    };
}

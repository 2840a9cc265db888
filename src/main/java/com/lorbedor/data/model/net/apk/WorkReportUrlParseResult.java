/*
 * Holds eight string identifiers (action, app, worksheet, view, button, group, row and chart) in
 * public fields that callers set directly, and carries them between Android components as a
 * Parcelable. Nothing here validates or derives the values, so any of them may be null.
 */
package com.lorbedor.data.model.net.apk;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkReportUrlParseResult implements Parcelable {

    /**
     * Declared first but written and read last; for Parcel only the order in the write and read
     * methods matters, not the order of the declarations.
     */
    public String chartId;

    public String mBtnId;
    public String mGroupId;
    public String mRowId;
    public String mAppId;
    public String mWorkSheetId;
    public String mViewId;
    public String mAction;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fixed order mAction, mAppId, mWorkSheetId, mViewId, mBtnId, mGroupId, mRowId,
        // chartId must match readFromParcel and the Parcel constructor exactly, because Parcel has
        // no field names and a swap silently shifts every later value.
        dest.writeString(mAction);
        dest.writeString(mAppId);
        dest.writeString(mWorkSheetId);
        dest.writeString(mViewId);
        dest.writeString(mBtnId);
        dest.writeString(mGroupId);
        dest.writeString(mRowId);
        dest.writeString(chartId);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel; it is not part of the
     * Parcelable contract, so it runs only when a caller invokes it.
     */
    public void readFromParcel(Parcel source) {
        mAction = source.readString();
        mAppId = source.readString();
        mWorkSheetId = source.readString();
        mViewId = source.readString();
        mBtnId = source.readString();
        mGroupId = source.readString();
        mRowId = source.readString();
        chartId = source.readString();
    }

    public WorkReportUrlParseResult() {
    }

    protected WorkReportUrlParseResult(Parcel in) {
        this.mAction = in.readString();
        this.mAppId = in.readString();
        this.mWorkSheetId = in.readString();
        this.mViewId = in.readString();
        this.mBtnId = in.readString();
        this.mGroupId = in.readString();
        this.mRowId = in.readString();
        this.chartId = in.readString();
    }

    public static final Parcelable.Creator<WorkReportUrlParseResult> CREATOR = new Parcelable.Creator<WorkReportUrlParseResult>() {
        @Override
        public WorkReportUrlParseResult createFromParcel(Parcel source) {
            return new WorkReportUrlParseResult(source);
        }

        @Override
        public WorkReportUrlParseResult[] newArray(int size) {
            return new WorkReportUrlParseResult[size];
        }
    };
}

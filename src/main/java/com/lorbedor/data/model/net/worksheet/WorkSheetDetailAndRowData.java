/*
 * Pairs a worksheet detail with one row's detail so both travel together through a Parcel. Each is
 * written with writeParcelable and read back with its own class's loader, in the same order. A
 * null field is written as a null marker and read back as null.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 轻应用详情 & 某一条数据详情
 */
public class WorkSheetDetailAndRowData implements Parcelable {
    public WorkSheetDetail workSheetDetail;
    public RowDetailData mRowDetailData;

    public WorkSheetDetailAndRowData(WorkSheetDetail workSheetDetail, RowDetailData rowDetailData) {
        this.workSheetDetail = workSheetDetail;
        this.mRowDetailData = rowDetailData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.workSheetDetail, flags);
        // The row detail must stay second here, in readFromParcel and in the Parcel constructor,
        // or the two would be read into the wrong fields.
        dest.writeParcelable(this.mRowDetailData, flags);
    }

    public void readFromParcel(Parcel source) {
        this.workSheetDetail = source.readParcelable(WorkSheetDetail.class.getClassLoader());
        this.mRowDetailData = source.readParcelable(RowDetailData.class.getClassLoader());
    }

    protected WorkSheetDetailAndRowData(Parcel in) {
        this.workSheetDetail = in.readParcelable(WorkSheetDetail.class.getClassLoader());
        this.mRowDetailData = in.readParcelable(RowDetailData.class.getClassLoader());
    }

    public static final Creator<WorkSheetDetailAndRowData> CREATOR = new Creator<WorkSheetDetailAndRowData>() {
        @Override
        public WorkSheetDetailAndRowData createFromParcel(Parcel source) {
            return new WorkSheetDetailAndRowData(source);
        }

        @Override
        public WorkSheetDetailAndRowData[] newArray(int size) {
            return new WorkSheetDetailAndRowData[size];
        }
    };
}

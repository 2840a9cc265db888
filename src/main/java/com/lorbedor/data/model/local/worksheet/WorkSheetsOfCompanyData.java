/*
 * Pairs a company with its worksheets for a list display, adding local UI state (expanded,
 * loading, already loaded, pinned, from search) that travels with the data through a Parcel. The
 * state flags are not read from the server; callers set them. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them.
 */
package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.worksheet.WorkSheet;

import java.util.ArrayList;

public class WorkSheetsOfCompanyData implements Parcelable {
    public Company mCompany;
    /**
     * Starts empty; after unparceling it is a new list built by createTypedArrayList, or null if a
     * null list had been written.
     */
    public ArrayList<WorkSheet> mWorkSheets = new ArrayList<>();

    // 自定义字段
    public boolean isExpanded = false;// 是否展开
    public boolean isLoading = false;// 是否正在加载列表
    public boolean isLoadedData = false;// 是否已经加载过列表数据
    public boolean isTop = false;// 是否置顶
    public boolean isSearchData = false;

    public WorkSheetsOfCompanyData() {
    }

    /**
     * Throws NullPointerException when mCompany is unset, as it is after the no-argument
     * constructor.
     */
    public String getCompanyId() {
        return mCompany.companyId;
    }

    public Company getCompany() {
        return mCompany;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mCompany, flags);
        // Read back with WorkSheet.CREATOR, so WorkSheet items must stay Parcelable.
        dest.writeTypedList(this.mWorkSheets);
        dest.writeByte(this.isExpanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoadedData ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSearchData ? (byte) 1 : (byte) 0);
    }

    /**
     * Field order must mirror writeToParcel: company, worksheets, then the five flags.
     */
    protected WorkSheetsOfCompanyData(Parcel in) {
        this.mCompany = in.readParcelable(Company.class.getClassLoader());
        this.mWorkSheets = in.createTypedArrayList(WorkSheet.CREATOR);
        this.isExpanded = in.readByte() != 0;
        this.isLoading = in.readByte() != 0;
        this.isLoadedData = in.readByte() != 0;
        this.isTop = in.readByte() != 0;
        this.isSearchData = in.readByte() != 0;
    }

    public static final Creator<WorkSheetsOfCompanyData> CREATOR = new Creator<WorkSheetsOfCompanyData>() {
        @Override
        public WorkSheetsOfCompanyData createFromParcel(Parcel source) {
            return new WorkSheetsOfCompanyData(source);
        }

        @Override
        public WorkSheetsOfCompanyData[] newArray(int size) {
            return new WorkSheetsOfCompanyData[size];
        }
    };
}

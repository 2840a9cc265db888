package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * A department picked in a department control or picker; the worksheet department control stores a JSON list of these as its value.
 */
public class SelectDepartment implements Parcelable {

    public String departmentId;
    public String departmentName;
    /** name with the names of the parent departments */
    public String departmentFullName;
    public String firstChar;
    public boolean isDelete;

    public SelectDepartment() {
    }

    protected SelectDepartment(Parcel in) {
        this.departmentId = in.readString();
        this.departmentName = in.readString();
        this.departmentFullName = in.readString();
        this.firstChar = in.readString();
        this.isDelete = in.readByte() != 0;
    }

    public boolean isDeleted() {
        return isDelete;
    }

    /**
     * The name to show: the full path when asked for and known, else the department's own name.
     */
    public String getDepartmentShowName(boolean isShowFullPath) {
        if (isShowFullPath && !TextUtils.isEmpty(departmentFullName)) {
            return departmentFullName;
        }
        return departmentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.departmentFullName);
        dest.writeString(this.firstChar);
        dest.writeByte(this.isDelete ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SelectDepartment> CREATOR = new Creator<SelectDepartment>() {
        @Override
        public SelectDepartment createFromParcel(Parcel source) {
            return new SelectDepartment(source);
        }

        @Override
        public SelectDepartment[] newArray(int size) {
            return new SelectDepartment[size];
        }
    };
}

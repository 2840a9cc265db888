/*
 * Holds one department that is cached in the local database and can be passed between Android
 * components as a Parcelable. The annotated key fields are department_id and companyId, and the
 * table's key also includes curUserId. The Parcel layout is the base model's fields followed by
 * this class's five fields.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A department of an organisation, cached per organisation (mIndex keeps the server's order).
 */
@Table(database = LorbedorDB.class)
public class CompanyDepartment extends BaseDbModel {

    @PrimaryKey
    @Column
    @SerializedName(value = "department_id", alternate = {"departmentId"})
    public String department_id;
    @Column
    @SerializedName(value = "department_name", alternate = {"departmentName"})
    public String department_name;
    @Column
    public String departPinYin;
    @PrimaryKey
    @Column
    public String companyId;
    @Column
    public int mIndex;

    public CompanyDepartment() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the base class has
     * taken its own part. Reordering either side shifts every later value into the wrong field.
     */
    protected CompanyDepartment(Parcel in) {
        super(in);
        this.department_id = in.readString();
        this.department_name = in.readString();
        this.departPinYin = in.readString();
        this.companyId = in.readString();
        this.mIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first so that the Parcel constructor can hand the same stream
        // position to super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.department_id);
        dest.writeString(this.department_name);
        dest.writeString(this.departPinYin);
        dest.writeString(this.companyId);
        dest.writeInt(this.mIndex);
    }

    public static final Creator<CompanyDepartment> CREATOR = new Creator<CompanyDepartment>() {
        @Override
        public CompanyDepartment createFromParcel(Parcel source) {
            return new CompanyDepartment(source);
        }

        @Override
        public CompanyDepartment[] newArray(int size) {
            return new CompanyDepartment[size];
        }
    };
}

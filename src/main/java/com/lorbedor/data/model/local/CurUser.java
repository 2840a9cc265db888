/*
 * Holds the signed-in account's details as one object that DBFlow maps to a table, that Gson fills
 * from JSON and that Android passes between components as a Parcelable. The superclass's state is
 * written and read first in the parcel, then this class's own fields, in a fixed order that the
 * Parcel constructor and writeToParcel must both keep. Two nested models, Education and Job, are
 * tables of their own and hold no reference to a CurUser in the code here.
 */
package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IsNull;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The signed-in user (a contact with the account's own details). Stored in the CurUser table, with Education and Job as its own tables.
 */
@Table(database = LorbedorDB.class)
public class CurUser extends Contact implements IsNull {

    /**
     * Nullable id that forms the table's composite primary key together with curUserId, contactId
     * and companyId; a null value is bound as SQL NULL rather than unboxed.
     */
    @PrimaryKey
    @Column
    public Integer id;
    /**
     * Gson writes the key user_id and, on reading, accepts either user_id or userId; every other
     * field with an alternate name follows the same pattern.
     */
    @Column
    @SerializedName(value = "user_id", alternate = {"userId"})
    public String userId;
    @Column
    @SerializedName(value = "project_id", alternate = {"projectId"})
    public String projectId;
    @Column
    public String grade;
    @Column
    public String mark;
    @Column
    public String birth;
    @Column
    public String company;
    @Column
    public String job;
    @Column
    public String city;
    @Column
    @SerializedName(value = "job_number", alternate = {"jobNumber"})
    public String jobNumber;
    @Column
    @SerializedName(value = "work_site", alternate = {"workSite"})
    public String workSite;
    @Column
    @SerializedName(value = "followed_status", alternate = {"followedStatus"})
    public String followedStatus;
    @Column
    public String licence;
    @Column
    @SerializedName(value = "unit_name", alternate = {"unitName"})
    public String unitName;
    /**
     * Plain int, so it stays 0 when absent from JSON and loads as 0 from a NULL column.
     */
    @Column
    public int gender;
    @Column
    @SerializedName(value = "account_type", alternate = {"accountType"})
    public String accountType;
    @Column
    @SerializedName(value = "expire_date", alternate = {"expireDate"})
    public String expireDate;
    /**
     * Stored as INTEGER 1 or 0 in the table and as one byte in the parcel; a missing or NULL
     * column loads as false.
     */
    @Column
    @SerializedName(value = "select_scale", alternate = {"selectScale"})
    public boolean selectScale;
    @Column
    @SerializedName(value = "is_verify", alternate = {"isVerify"})
    public boolean isVerify;

    public CurUser() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them, with super(in) first
     * because the superclass's values come first; adding, removing or reordering a field here
     * without the same change there shifts every later read.
     */
    protected CurUser(Parcel in) {
        super(in);
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userId = in.readString();
        this.projectId = in.readString();
        this.grade = in.readString();
        this.mark = in.readString();
        this.birth = in.readString();
        this.company = in.readString();
        this.job = in.readString();
        this.city = in.readString();
        this.jobNumber = in.readString();
        this.workSite = in.readString();
        this.followedStatus = in.readString();
        this.licence = in.readString();
        this.unitName = in.readString();
        this.gender = in.readInt();
        this.accountType = in.readString();
        this.expireDate = in.readString();
        this.selectScale = in.readByte() != 0;
        this.isVerify = in.readByte() != 0;
    }

    /**
     * An object with no account id stands for "no user signed in".
     */
    @Override
    public boolean isNull() {
        // TextUtils.isEmpty is true for both null and an empty string, so either value of
        // contactId makes the user count as absent; no other field is checked.
        return TextUtils.isEmpty(contactId);
    }

    /**
     * A school of the user's profile.
     */
    @Table(database = LorbedorDB.class)
    public static class Education extends BaseDbModel {
        /**
         * The key is a plain int, so an unset value is 0, and rows are kept apart only by the
         * values assigned to it.
         */
        @PrimaryKey
        @Column
        public int autoId;
        @Column
        public String lesson;
        @Column
        public String endDate;
        @Column
        public String schoolName;
        @Column
        public String startDate;
        @Column
        public String education;

        public Education() {
        }
    }

    /**
     * A past job of the user's profile.
     */
    @Table(database = LorbedorDB.class)
    public static class Job extends BaseDbModel {
        @PrimaryKey
        @Column
        public int autoId;
        @Column
        public String des;
        @Column
        public String endDate;
        @Column
        public String companyName;
        @Column
        public String startDate;
        @Column
        public String job;

        public Job() {
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must mirror the Parcel constructor field by field; writeValue lets a null id survive the
        // round trip, and each boolean becomes one byte, 1 or 0, which the constructor reads back
        // as true for any nonzero byte.
        dest.writeValue(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.projectId);
        dest.writeString(this.grade);
        dest.writeString(this.mark);
        dest.writeString(this.birth);
        dest.writeString(this.company);
        dest.writeString(this.job);
        dest.writeString(this.city);
        dest.writeString(this.jobNumber);
        dest.writeString(this.workSite);
        dest.writeString(this.followedStatus);
        dest.writeString(this.licence);
        dest.writeString(this.unitName);
        dest.writeInt(this.gender);
        dest.writeString(this.accountType);
        dest.writeString(this.expireDate);
        dest.writeByte(this.selectScale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVerify ? (byte) 1 : (byte) 0);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild objects; createFromParcel goes through the
     * protected Parcel constructor.
     */
    public static final Creator<CurUser> CREATOR = new Creator<CurUser>() {
        @Override
        public CurUser createFromParcel(Parcel source) {
            return new CurUser(source);
        }

        @Override
        public CurUser[] newArray(int size) {
            return new CurUser[size];
        }
    };
}

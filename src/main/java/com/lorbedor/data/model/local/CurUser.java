package com.lorbedor.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.IsNull;
import com.lorbedor.data.model.local.base.BaseDbModel;

/**
 * The signed-in user (a contact with the account's own details). Stored in the CurUser table, with Education and Job as its own tables.
 */
public class CurUser extends Contact implements IsNull {

    public Integer id;
    @SerializedName(value = "user_id", alternate = {"userId"})
    public String userId;
    @SerializedName(value = "project_id", alternate = {"projectId"})
    public String projectId;
    public String grade;
    public String mark;
    public String birth;
    public String company;
    public String job;
    public String city;
    @SerializedName(value = "job_number", alternate = {"jobNumber"})
    public String jobNumber;
    @SerializedName(value = "work_site", alternate = {"workSite"})
    public String workSite;
    @SerializedName(value = "followed_status", alternate = {"followedStatus"})
    public String followedStatus;
    public String licence;
    @SerializedName(value = "unit_name", alternate = {"unitName"})
    public String unitName;
    public int gender;
    @SerializedName(value = "account_type", alternate = {"accountType"})
    public String accountType;
    @SerializedName(value = "expire_date", alternate = {"expireDate"})
    public String expireDate;
    @SerializedName(value = "select_scale", alternate = {"selectScale"})
    public boolean selectScale;
    @SerializedName(value = "is_verify", alternate = {"isVerify"})
    public boolean isVerify;

    public CurUser() {
    }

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
        return TextUtils.isEmpty(contactId);
    }

    /**
     * A school of the user's profile.
     */
    public static class Education extends BaseDbModel {
        public int autoId;
        public String lesson;
        public String endDate;
        public String schoolName;
        public String startDate;
        public String education;

        public Education() {
        }
    }

    /**
     * A past job of the user's profile.
     */
    public static class Job extends BaseDbModel {
        public int autoId;
        public String des;
        public String endDate;
        public String companyName;
        public String startDate;
        public String job;

        public Job() {
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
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

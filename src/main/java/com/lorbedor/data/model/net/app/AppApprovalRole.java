/*
 * Records one approval entry for an app: its ids, a status code, a remark, a creation time string
 * and an AppRole.AppRoleMember account. Gson fills it from JSON, and it is parcelled in the field
 * order of writeToParcel.
 */
package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppApprovalRole implements Parcelable {
    @SerializedName("id")
    public String mId;
    @SerializedName("appId")
    public String appId;
    /**
     * Expected to hold a Status value from 1 to 3; a newly constructed object starts at 0, which
     * matches none of them.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("remark")
    public String remark;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("accountInfo")
    public AppRole.AppRoleMember accountInfo;

    /**
     * With SOURCE retention these constants guide compile-time checks only and cannot be read
     * reflectively at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        //审批中
        int Approvaling = 1;
        //通过
        int Accept = 2;
        //拒绝
        int Refuse = 3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.appId);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
        dest.writeString(this.createTime);
        // writeParcelable stores the class name and then the contents, or a null marker, so a
        // missing accountInfo reads back as null.
        dest.writeParcelable(this.accountInfo, flags);
    }


    public AppApprovalRole() {
    }

    protected AppApprovalRole(Parcel in) {
        this.mId = in.readString();
        this.appId = in.readString();
        this.status = in.readInt();
        this.remark = in.readString();
        this.createTime = in.readString();
        // The AppRoleMember class loader lets readParcelable resolve the stored class name on the
        // receiving side.
        this.accountInfo = in.readParcelable(AppRole.AppRoleMember.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppApprovalRole> CREATOR = new Parcelable.Creator<AppApprovalRole>() {
        @Override
        public AppApprovalRole createFromParcel(Parcel source) {
            return new AppApprovalRole(source);
        }

        @Override
        public AppApprovalRole[] newArray(int size) {
            return new AppApprovalRole[size];
        }
    };
}

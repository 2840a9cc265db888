/*
 * Holds one applicant's account id, name, avatar, email, mobile phone, department, job, status,
 * creation time, and the Contact who last changed the application, and passes them through a
 * Parcel. writeToParcel writes seven strings, the status int, create_time, and then
 * last_modify_user as a nested Parcelable. The parcel constructor reads the same sequence.
 * create_time is kept as a string and is not parsed here.
 */
package com.lorbedor.data.model.net.user;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Contact;

/**
 * A user applying to join an organisation, as the approval list shows it; status 1 waiting, 2 refused, 3 approved.
 */
public class GetApprovalUser implements Parcelable {

    public String account_id;
    public String full_name;
    public String avatar;
    public String email;
    public String mobile_phone;
    public String department_name;
    public String job_name;
    public int status;
    public String create_time;
    public Contact last_modify_user;

    public GetApprovalUser() {
    }

    protected GetApprovalUser(Parcel in) {
        this.account_id = in.readString();
        this.full_name = in.readString();
        this.avatar = in.readString();
        this.email = in.readString();
        this.mobile_phone = in.readString();
        this.department_name = in.readString();
        this.job_name = in.readString();
        this.status = in.readInt();
        this.create_time = in.readString();
        // Contact's class loader is passed so that the nested Contact can be rebuilt;
        // readParcelable returns null when null was written.
        this.last_modify_user = in.readParcelable(Contact.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account_id);
        dest.writeString(this.full_name);
        dest.writeString(this.avatar);
        dest.writeString(this.email);
        dest.writeString(this.mobile_phone);
        dest.writeString(this.department_name);
        dest.writeString(this.job_name);
        dest.writeInt(this.status);
        dest.writeString(this.create_time);
        dest.writeParcelable(this.last_modify_user, flags);
    }

    public static final Creator<GetApprovalUser> CREATOR = new Creator<GetApprovalUser>() {
        @Override
        public GetApprovalUser createFromParcel(Parcel source) {
            return new GetApprovalUser(source);
        }

        @Override
        public GetApprovalUser[] newArray(int size) {
            return new GetApprovalUser[size];
        }
    };
}

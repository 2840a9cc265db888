/*
 * Describes a user the current user works with: account id, name, avatar, company, profession and
 * an isShield flag, and passes them through a Parcel. In JSON the id arrives under the key
 * accountId and is stored in contactId through Gson's SerializedName. The parcel holds five
 * strings, then isShield as a byte of 1 or 0, and the parcel constructor reads them in the same
 * order.
 */
package com.lorbedor.data.model.net.task;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A user the current user often works with.
 */
public class TaskWorkingMember implements Parcelable {

    @SerializedName("accountId")
    public String contactId;
    public String fullName;
    public String avatar;
    public String companyName;
    public String profession;
    public boolean isShield;

    public TaskWorkingMember() {
    }

    protected TaskWorkingMember(Parcel in) {
        this.contactId = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
        this.companyName = in.readString();
        this.profession = in.readString();
        // Any non-zero byte reads as true.
        this.isShield = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contactId);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
        dest.writeString(this.companyName);
        dest.writeString(this.profession);
        dest.writeByte(this.isShield ? (byte) 1 : (byte) 0);
    }

    public static final Creator<TaskWorkingMember> CREATOR = new Creator<TaskWorkingMember>() {
        @Override
        public TaskWorkingMember createFromParcel(Parcel source) {
            return new TaskWorkingMember(source);
        }

        @Override
        public TaskWorkingMember[] newArray(int size) {
            return new TaskWorkingMember[size];
        }
    };
}

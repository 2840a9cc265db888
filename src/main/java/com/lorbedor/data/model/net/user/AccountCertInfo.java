/*
 * Carries two flags from JSON, isVerified and isContact, and passes them through a Parcel as one
 * byte each, with isVerified first.
 */
package com.lorbedor.data.model.net.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AccountCertInfo implements Parcelable {

    @SerializedName("isVerified")
    public boolean isVerified;

    @SerializedName("isContact")
    public boolean isContact;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isContact ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance in the same order that writeToParcel writes. Adding a field
     * means adding it at the same position here, in writeToParcel and in the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.isVerified = source.readByte() != 0;
        this.isContact = source.readByte() != 0;
    }

    public AccountCertInfo() {
    }

    protected AccountCertInfo(Parcel in) {
        // A nonzero byte becomes true, matching the 1 written for true.
        this.isVerified = in.readByte() != 0;
        this.isContact = in.readByte() != 0;
    }

    public static final Creator<AccountCertInfo> CREATOR = new Creator<AccountCertInfo>() {
        @Override
        public AccountCertInfo createFromParcel(Parcel source) {
            return new AccountCertInfo(source);
        }

        @Override
        public AccountCertInfo[] newArray(int size) {
            return new AccountCertInfo[size];
        }
    };
}

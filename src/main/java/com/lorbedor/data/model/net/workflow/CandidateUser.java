/*
 * Holds a candidate's account id, full name and avatar and parcels them as three strings in that
 * order; the parcel constructor reads them back the same way. Any field may be null, because
 * Parcel carries null strings through unchanged.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user a workflow step may be sent to.
 */
public class CandidateUser implements Parcelable {

    public String accountId;
    public String fullName;
    public String avatar;

    public CandidateUser() {
    }

    protected CandidateUser(Parcel in) {
        this.accountId = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
    }

    public static final Creator<CandidateUser> CREATOR = new Creator<CandidateUser>() {
        @Override
        public CandidateUser createFromParcel(Parcel source) {
            return new CandidateUser(source);
        }

        @Override
        public CandidateUser[] newArray(int size) {
            return new CandidateUser[size];
        }
    };
}

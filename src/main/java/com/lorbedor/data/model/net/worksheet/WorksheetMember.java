/*
 * Holds an app member's account with status, role and origin codes and sends it through a Parcel;
 * the account is a nested Parcelable, the codes are three ints.
 */
package com.lorbedor.data.model.net.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.Contact;

/**
 * A member of a worksheet's app with its role (roleType 2/3/5 manage) and status (1 normal).
 */
public class WorksheetMember implements Parcelable {

    public Contact account;
    public int status;
    public int roleType;
    public int originType;

    public WorksheetMember() {
    }

    /**
     * Contact is read with its own class loader so its CREATOR can be found; a null account
     * written by writeParcelable reads back as null. Order must match writeToParcel: account,
     * status, roleType, originType.
     */
    protected WorksheetMember(Parcel in) {
        this.account = in.readParcelable(Contact.class.getClassLoader());
        this.status = in.readInt();
        this.roleType = in.readInt();
        this.originType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.account, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.roleType);
        dest.writeInt(this.originType);
    }

    public static final Creator<WorksheetMember> CREATOR = new Creator<WorksheetMember>() {
        @Override
        public WorksheetMember createFromParcel(Parcel source) {
            return new WorksheetMember(source);
        }

        @Override
        public WorksheetMember[] newArray(int size) {
            return new WorksheetMember[size];
        }
    };
}

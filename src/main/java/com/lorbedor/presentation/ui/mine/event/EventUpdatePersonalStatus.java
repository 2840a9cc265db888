/*
 * Parcelable event that carries one AccountStatusInfo, which can be replaced through the setter
 * after construction. The no-arg constructor leaves the value null. The nested object, or a null
 * marker, is the only thing written to the parcel. Restoring state goes only through the Parcel
 * constructor via CREATOR, because this class has no readFromParcel.
 */
package com.lorbedor.presentation.ui.mine.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.net.contact.AccountStatusInfo;

public class EventUpdatePersonalStatus implements Parcelable {
    private AccountStatusInfo mAccountStatusInfo;

    public AccountStatusInfo getAccountStatusInfo() {
        return mAccountStatusInfo;
    }

    public void setAccountStatusInfo(AccountStatusInfo accountStatusInfo) {
        mAccountStatusInfo = accountStatusInfo;
    }

    /**
     * The value is stored as given, with no null check.
     */
    public EventUpdatePersonalStatus(AccountStatusInfo accountStatusInfo) {
        mAccountStatusInfo = accountStatusInfo;
    }

    public EventUpdatePersonalStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mAccountStatusInfo, flags);
    }

    protected EventUpdatePersonalStatus(Parcel in) {
        // AccountStatusInfo's class loader is needed to resolve the nested parcelable's class. A
        // null that was written comes back as null.
        this.mAccountStatusInfo = in.readParcelable(AccountStatusInfo.class.getClassLoader());
    }

    public static final Creator<EventUpdatePersonalStatus> CREATOR = new Creator<EventUpdatePersonalStatus>() {
        @Override
        public EventUpdatePersonalStatus createFromParcel(Parcel source) {
            return new EventUpdatePersonalStatus(source);
        }

        @Override
        public EventUpdatePersonalStatus[] newArray(int size) {
            return new EventUpdatePersonalStatus[size];
        }
    };
}

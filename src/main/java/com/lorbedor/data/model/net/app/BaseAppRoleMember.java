package com.lorbedor.data.model.net.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the members of an app role (users, departments, organisation roles).
 */
public class BaseAppRoleMember implements Parcelable {


    public BaseAppRoleMember() {
    }

    protected BaseAppRoleMember(Parcel in) {
    }

    /**
     * Reads this part back; subclasses read theirs after it.
     */
    public void readFromParcel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BaseAppRoleMember> CREATOR = new Creator<BaseAppRoleMember>() {
        @Override
        public BaseAppRoleMember createFromParcel(Parcel source) {
            return new BaseAppRoleMember(source);
        }

        @Override
        public BaseAppRoleMember[] newArray(int size) {
            return new BaseAppRoleMember[size];
        }
    };
}

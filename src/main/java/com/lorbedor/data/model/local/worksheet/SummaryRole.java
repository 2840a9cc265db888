package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * The permissions of the user's role in an organisation.
 */
public class SummaryRole implements Parcelable {

    public List<PermissionType> permissionTypes;

    public SummaryRole() {
    }

    protected SummaryRole(Parcel in) {
        this.permissionTypes = new ArrayList<PermissionType>();
        in.readList(this.permissionTypes, PermissionType.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.permissionTypes);
    }

    public static final Creator<SummaryRole> CREATOR = new Creator<SummaryRole>() {
        @Override
        public SummaryRole createFromParcel(Parcel source) {
            return new SummaryRole(source);
        }

        @Override
        public SummaryRole[] newArray(int size) {
            return new SummaryRole[size];
        }
    };
}

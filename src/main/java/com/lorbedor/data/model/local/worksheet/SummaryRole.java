package com.lorbedor.data.model.local.worksheet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
        this.permissionTypes = new Gson().fromJson(in.readString(), new TypeToken<ArrayList<PermissionType>>() {
        }.getType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PermissionType is a plain model (neither Parcelable nor Serializable), so the list goes as JSON.
        dest.writeString(new Gson().toJson(this.permissionTypes));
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

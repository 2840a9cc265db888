/*
 * Carries the user's current status option and the list of selectable options received as JSON,
 * and moves both through an Android Parcel. The current option is written as a single Parcelable
 * and the options as a typed list. The Parcel constructor then reads them back in that same order.
 */
package com.lorbedor.data.model.net.contact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyPersonalStatusData implements Parcelable {

    /**
     * Current option. It is read back with AccountStatusInfo's class loader, and a null value is
     * restored as null.
     */
    @SerializedName("on_status_option")
    private AccountStatusInfo mOnStatusOption;

    public AccountStatusInfo getOnStatusOption() {
        return mOnStatusOption;
    }

    public void setOnStatusOption(AccountStatusInfo mOnStatusOption) {
        this.mOnStatusOption = mOnStatusOption;
    }

    @SerializedName("status_options")
    private ArrayList<AccountStatusInfo> status_options;


    public ArrayList<AccountStatusInfo> getStatus_options() {
        return status_options;
    }

    public void setStatus_options(ArrayList<AccountStatusInfo> status_options) {
        this.status_options = status_options;
    }

    public MyPersonalStatusData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mOnStatusOption, flags);
        // A null options list is written as a null typed list and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.status_options);
    }

    protected MyPersonalStatusData(Parcel in) {
        this.mOnStatusOption = in.readParcelable(AccountStatusInfo.class.getClassLoader());
        this.status_options = in.createTypedArrayList(AccountStatusInfo.CREATOR);
    }

    public static final Parcelable.Creator<MyPersonalStatusData> CREATOR = new Parcelable.Creator<MyPersonalStatusData>() {
        @Override
        public MyPersonalStatusData createFromParcel(Parcel source) {
            return new MyPersonalStatusData(source);
        }

        @Override
        public MyPersonalStatusData[] newArray(int size) {
            return new MyPersonalStatusData[size];
        }
    };
}

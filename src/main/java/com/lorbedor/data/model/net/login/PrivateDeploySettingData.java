/*
 * Wraps a deployment settings response: a state code and the PrivateDeploySetting payload under
 * data, both mapped by Gson.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrivateDeploySettingData implements Parcelable {
    @SerializedName("data")
    public PrivateDeploySetting data;

    @SerializedName("state")
    public int state;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested settings are written together with their class so they can be rebuilt on
        // read. State follows and must be read after data.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.state);
    }

    public PrivateDeploySettingData() {
    }

    protected PrivateDeploySettingData(Parcel in) {
        // Uses PrivateDeploySetting's class loader to resolve the nested object. A null payload
        // reads back as null.
        this.data = in.readParcelable(PrivateDeploySetting.class.getClassLoader());
        this.state = in.readInt();
    }

    public static final Parcelable.Creator<PrivateDeploySettingData> CREATOR = new Parcelable.Creator<PrivateDeploySettingData>() {
        @Override
        public PrivateDeploySettingData createFromParcel(Parcel source) {
            return new PrivateDeploySettingData(source);
        }

        @Override
        public PrivateDeploySettingData[] newArray(int size) {
            return new PrivateDeploySettingData[size];
        }
    };
}

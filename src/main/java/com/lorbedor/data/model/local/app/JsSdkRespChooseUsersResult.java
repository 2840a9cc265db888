package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the result of a choose-users call. When parcelled, results must hold a value that
 * Parcel.writeValue supports, or be null.
 */
public class JsSdkRespChooseUsersResult extends BaseJsSdkRespData implements Parcelable {

    @SerializedName("results")
    public Object results;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.results);
    }

    public void readFromParcel(Parcel source) {
        // Reads must mirror writeToParcel, which writes one value. The same read is repeated
        // in the Parcel constructor.
        this.results = source.readValue(JsSdkRespChooseUsersResult.class.getClassLoader());
    }

    public JsSdkRespChooseUsersResult() {
    }

    protected JsSdkRespChooseUsersResult(Parcel in) {
        this.results = in.readValue(JsSdkRespChooseUsersResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JsSdkRespChooseUsersResult> CREATOR = new Creator<JsSdkRespChooseUsersResult>() {
        @Override
        public JsSdkRespChooseUsersResult createFromParcel(Parcel source) {
            return new JsSdkRespChooseUsersResult(source);
        }

        @Override
        public JsSdkRespChooseUsersResult[] newArray(int size) {
            return new JsSdkRespChooseUsersResult[size];
        }
    };
}

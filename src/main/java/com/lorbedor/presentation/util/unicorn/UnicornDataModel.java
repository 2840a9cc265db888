/*
 * One key/value entry, with an optional display label, in the custom user data sent to the
 * customer-service SDK. UnicornManager.login builds a list of these, and Gson turns it into JSON
 * whose keys are the field names key, value and label. The class is also Parcelable, so it can
 * travel in a Parcel.
 */
package com.lorbedor.presentation.util.unicorn;

import android.os.Parcel;
import android.os.Parcelable;

public class UnicornDataModel implements Parcelable {

    String key;

    String value;

    String label;

    /**
     * Leaves label null; in the JSON built by login such entries carry no label, since Gson omits
     * null fields by default.
     */
    public UnicornDataModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public UnicornDataModel(String key, String value, String label) {
        this.key = key;
        this.value = value;
        this.label = label;
    }

    public UnicornDataModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order key, value, label must match the read order in the Parcel constructor,
        // or the fields come back swapped.
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.label);
    }

    protected UnicornDataModel(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.label = in.readString();
    }

    public static final Parcelable.Creator<UnicornDataModel> CREATOR = new Parcelable.Creator<UnicornDataModel>() {
        @Override
        public UnicornDataModel createFromParcel(Parcel source) {
            return new UnicornDataModel(source);
        }

        @Override
        public UnicornDataModel[] newArray(int size) {
            return new UnicornDataModel[size];
        }
    };
}

/*
 * Holds an account's language code, app language and map setting, and moves them through an
 * Android Parcel. Every write and both reads use the same field order: lang, appLang, map.
 */
package com.lorbedor.data.model.net.login;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountSettings implements Parcelable {

    public int lang;
    public String appLang;

    public String map;

    public AccountSettings() {
    }

    protected AccountSettings(Parcel in) {
        this.lang = in.readInt();
        this.appLang = in.readString();
        this.map = in.readString();
    }

    public static final Parcelable.Creator<AccountSettings> CREATOR = new Parcelable.Creator<AccountSettings>() {
        @Override
        public AccountSettings createFromParcel(Parcel source) {
            return new AccountSettings(source);
        }

        @Override
        public AccountSettings[] newArray(int size) {
            return new AccountSettings[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lang);
        dest.writeString(this.appLang);
        dest.writeString(this.map);
    }

    /**
     * Refills an existing instance in place from a parcel. It must read in the exact order
     * writeToParcel writes, or each later field picks up the wrong value.
     */
    public void readFromParcel(Parcel source) {
        this.lang = source.readInt();
        this.appLang = source.readString();
        this.map = source.readString();
    }
}

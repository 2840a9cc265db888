/*
 * Keeps a whole AccountApps object in one database row as a JSON string. The constructor
 * serializes it with Gson, and toObj parses it back. The generated AccountAppsEntity_Table maps
 * the fields to columns. Parcel writing and reading both call the superclass first, then id, then
 * json.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.model.net.app.AccountApps;

public class AccountAppsEntity extends BaseDbModel {

    /**
     * Starts at 1. The table key is (curUserId, id), so each user has a single row unless a caller
     * or a loaded row sets another id.
     */
    @SerializedName("id")
    public int id = 1;

    @SerializedName("json")
    public String json;

    public AccountAppsEntity() {
    }

    /**
     * Serializes the whole object into json; id keeps its default of 1.
     */
    public AccountAppsEntity(AccountApps accountApps) {
        Gson gson = new Gson();
        json = gson.toJson(accountApps);
    }

    /**
     * Parses json again on every call and returns a new object each time. Gson gives null when
     * json is null.
     */
    public AccountApps toObj() {
        Gson gson = new Gson();
        return gson.fromJson(json, AccountApps.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first, and the Parcel constructor reads them back in
        // the same order. Any change to the order must be made in both places.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AccountAppsEntity(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.json = in.readString();
    }

    public static final Parcelable.Creator<AccountAppsEntity> CREATOR = new Parcelable.Creator<AccountAppsEntity>() {
        @Override
        public AccountAppsEntity createFromParcel(Parcel source) {
            return new AccountAppsEntity(source);
        }

        @Override
        public AccountAppsEntity[] newArray(int size) {
            return new AccountAppsEntity[size];
        }
    };
}

/*
 * Holds a session id and its lifetime in seconds, read from JSON, plus a computed expiry time, and
 * parcels them after the base class fields. isExpired is only meaningful after calculateExpiresAt
 * has run on a set expires_in. Until then expires_at stays 0, and isExpired returns true.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.base.BaseDbModel;

public class MdPssIDInfo extends BaseDbModel {

    @SerializedName("sessionid")
    private String sessionId;
    @SerializedName("expires_in")
    private long expires_in;
    /**
     * Absolute expiry time in epoch seconds, not milliseconds.
     */
    private long expires_at;

    public long getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }

    public void calculateExpiresAt() {
        // Takes 60 seconds off the lifetime, so the session counts as expired a minute early. For
        // example, a current time of 1000 s and expires_in of 3600 give expires_at = 4540.
        expires_at = System.currentTimeMillis() / 1000 + expires_in - 60;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() / 1000 >= expires_at;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public MdPssIDInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base class fields come first, matching super(in) in the Parcel constructor. The three
        // own fields then follow in the same order they are read.
        super.writeToParcel(dest, flags);
        dest.writeString(this.sessionId);
        dest.writeLong(this.expires_in);
        dest.writeLong(this.expires_at);
    }

    protected MdPssIDInfo(Parcel in) {
        super(in);
        this.sessionId = in.readString();
        this.expires_in = in.readLong();
        this.expires_at = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MdPssIDInfo> CREATOR = new Creator<MdPssIDInfo>() {
        @Override
        public MdPssIDInfo createFromParcel(Parcel source) {
            return new MdPssIDInfo(source);
        }

        @Override
        public MdPssIDInfo[] newArray(int size) {
            return new MdPssIDInfo[size];
        }
    };
}

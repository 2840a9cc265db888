/*
 * Carries a chat's pinned flag and a time string as a Parcelable, with no database table behind
 * it. The flag travels as one byte, read back as true when non-zero.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pin state of a chat.
 */
public class SessionMsgTopEntity implements Parcelable {

    public boolean isTop;
    public String time;

    public SessionMsgTopEntity() {
    }

    protected SessionMsgTopEntity(Parcel in) {
        this.isTop = in.readByte() != 0;
        this.time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes isTop before time, and the Parcel constructor must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
    }

    public static final Creator<SessionMsgTopEntity> CREATOR = new Creator<SessionMsgTopEntity>() {
        @Override
        public SessionMsgTopEntity createFromParcel(Parcel source) {
            return new SessionMsgTopEntity(source);
        }

        @Override
        public SessionMsgTopEntity[] newArray(int size) {
            return new SessionMsgTopEntity[size];
        }
    };
}

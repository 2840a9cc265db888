/*
 * Stores a chat's latest mention as a SessionAtMsgEntity row, which Session links to through its
 * atMsg foreign key, and carries it as a Parcel.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The last message of a chat that mentioned the user (id = the chat's id).
 */
@Table(database = LorbedorDB.class)
public class SessionAtMsgEntity extends BaseModel implements Parcelable {

    /**
     * No default key; because the row is keyed by its chat, saving a newer mention for the same
     * chat updates the old row instead of adding another.
     */
    @PrimaryKey
    @Column
    public String id;
    @Column
    public String time;
    @Column
    public String msgid;
    @Column
    public int atType;

    public SessionAtMsgEntity() {
    }

    /**
     * Fixed four-field order of id, time, msgid, atType, shared by this constructor and
     * writeToParcel.
     */
    protected SessionAtMsgEntity(Parcel in) {
        this.id = in.readString();
        this.time = in.readString();
        this.msgid = in.readString();
        this.atType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.time);
        dest.writeString(this.msgid);
        dest.writeInt(this.atType);
    }

    /**
     * Required Parcelable factory; newArray only allocates and fills nothing.
     */
    public static final Creator<SessionAtMsgEntity> CREATOR = new Creator<SessionAtMsgEntity>() {
        @Override
        public SessionAtMsgEntity createFromParcel(Parcel source) {
            return new SessionAtMsgEntity(source);
        }

        @Override
        public SessionAtMsgEntity[] newArray(int size) {
            return new SessionAtMsgEntity[size];
        }
    };
}

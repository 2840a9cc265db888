/*
 * A DBFlow table row keyed by the chat id that caches three group-chat switches: members barred
 * from speaking, members barred from inviting, and announcement-only mode. It is also Parcelable,
 * so the same object can be handed between screens. Its parcel is the id followed by one byte per
 * flag.
 */
package com.lorbedor.data.model.net.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * Group settings of a group chat (speaking forbidden, inviting forbidden, announcement group).
 */
@Table(database = LorbedorDB.class)
public class SessionGroupEntity extends BaseModel implements Parcelable {

    @PrimaryKey
    @Column
    public String id;
    @Column
    public boolean isForbiddenSpeak;
    @Column
    public boolean isForbiddenInvite;
    @Column
    public boolean isPost;

    public SessionGroupEntity() {
    }

    /**
     * Reads the id and then the three flags in the same order writeToParcel writes them; a flag
     * byte of 0 is false and any other value true.
     */
    protected SessionGroupEntity(Parcel in) {
        this.id = in.readString();
        this.isForbiddenSpeak = in.readByte() != 0;
        this.isForbiddenInvite = in.readByte() != 0;
        this.isPost = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.isForbiddenSpeak ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isForbiddenInvite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPost ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SessionGroupEntity> CREATOR = new Creator<SessionGroupEntity>() {
        @Override
        public SessionGroupEntity createFromParcel(Parcel source) {
            return new SessionGroupEntity(source);
        }

        @Override
        public SessionGroupEntity[] newArray(int size) {
            return new SessionGroupEntity[size];
        }
    };
}

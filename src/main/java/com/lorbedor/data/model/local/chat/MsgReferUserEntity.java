/*
 * Keeps the author of a quoted message as one MsgReferUserEntity row keyed by account id, and
 * carries it as a Parcel inside a MsgRefer.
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
 * The author of a quoted message.
 */
@Table(database = LorbedorDB.class)
public class MsgReferUserEntity extends BaseModel implements Parcelable {

    /**
     * Key shared by every quote from the same author: quotes point here by this value, so saving
     * another author object with an existing accountId updates that row.
     */
    @PrimaryKey
    @Column
    public String accountId;
    @Column
    public String fullName;
    @Column
    public String avatar;

    public MsgReferUserEntity() {
    }

    /**
     * Reads accountId, fullName and avatar in the order writeToParcel writes them.
     */
    protected MsgReferUserEntity(Parcel in) {
        this.accountId = in.readString();
        this.fullName = in.readString();
        this.avatar = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.fullName);
        dest.writeString(this.avatar);
    }

    /**
     * Parcel factory required by Parcelable; newArray only allocates an empty array.
     */
    public static final Creator<MsgReferUserEntity> CREATOR = new Creator<MsgReferUserEntity>() {
        @Override
        public MsgReferUserEntity createFromParcel(Parcel source) {
            return new MsgReferUserEntity(source);
        }

        @Override
        public MsgReferUserEntity[] newArray(int size) {
            return new MsgReferUserEntity[size];
        }
    };
}

/*
 * Stores a reply's quoted message as a MsgRefer row pointing at its author row, and passes it
 * between components as a Parcel.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import java.util.UUID;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A quoted message (reply): the quoted message id, its text, time and author; iswd when it was withdrawn.
 */
@Table(database = LorbedorDB.class)
public class MsgRefer extends BaseModel implements Parcelable {

    /**
     * Random UUID by default, so each quote is its own row unless id is set; msgid, not id, names
     * the quoted message.
     */
    @PrimaryKey
    @Column
    public String id = UUID.randomUUID().toString();
    @Column
    public String msgid;
    @Column
    public String msg;
    @Column
    public String time;
    /**
     * Kept as INTEGER 1 or 0 in the table and as a single byte in the Parcel.
     */
    @Column
    public boolean iswd;
    /**
     * Saving the quote first saves this author row through MsgRefer_Table.saveForeignKeys; the
     * table column holds only the author's accountId.
     */
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgReferUserEntity user;

    public MsgRefer() {
    }

    protected MsgRefer(Parcel in) {
        this.id = in.readString();
        this.msgid = in.readString();
        this.msg = in.readString();
        this.time = in.readString();
        // Any nonzero byte reads as true, matching the 1 that writeToParcel writes.
        this.iswd = in.readByte() != 0;
        this.user = in.readParcelable(MsgReferUserEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.msgid);
        dest.writeString(this.msg);
        dest.writeString(this.time);
        dest.writeByte(this.iswd ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.user, flags);
    }

    public static final Creator<MsgRefer> CREATOR = new Creator<MsgRefer>() {
        @Override
        public MsgRefer createFromParcel(Parcel source) {
            return new MsgRefer(source);
        }

        @Override
        public MsgRefer[] newArray(int size) {
            return new MsgRefer[size];
        }
    };
}

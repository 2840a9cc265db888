/*
 * Holds one chat's latest message both as a database row and as a Parcelable, so the same object
 * can be stored through DBFlow and passed between Android components. The sender, receiver,
 * message body and card are separate models linked by foreign key. Both Parcel paths handle the
 * ten fields in one fixed order.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The last message of a chat, as the chat list shows it (id = the chat's id).
 */
@Table(database = LorbedorDB.class)
public class SessionInnerMsgEntity extends BaseModel implements Parcelable {

    @PrimaryKey
    @Column
    public String id;
    @Column
    public boolean iswd;
    /**
     * A stubbed foreign key: the row stores only the referenced SessionUser's id. Because of
     * saveForeignKeyModel, saving this entity also saves the referenced user.
     */
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionUser from;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionUser to;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgEntity msg;
    @Column
    public int sendStatus;
    @Column
    public int type;
    @Column
    public int sysType;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgCard msgCard;
    @Column
    public String time;

    public SessionInnerMsgEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A boolean travels as one
     * byte, and any non-zero value reads as true. A nested model that was written as null comes
     * back null.
     */
    protected SessionInnerMsgEntity(Parcel in) {
        this.id = in.readString();
        this.iswd = in.readByte() != 0;
        this.from = in.readParcelable(SessionUser.class.getClassLoader());
        this.to = in.readParcelable(SessionUser.class.getClassLoader());
        this.msg = in.readParcelable(MsgEntity.class.getClassLoader());
        this.sendStatus = in.readInt();
        this.type = in.readInt();
        this.sysType = in.readInt();
        this.msgCard = in.readParcelable(MsgCard.class.getClassLoader());
        this.time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A field added here must be written and read at the same position in both methods; otherwise
     * every later field is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeByte(this.iswd ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
        dest.writeParcelable(this.msg, flags);
        dest.writeInt(this.sendStatus);
        dest.writeInt(this.type);
        dest.writeInt(this.sysType);
        dest.writeParcelable(this.msgCard, flags);
        dest.writeString(this.time);
    }

    public static final Creator<SessionInnerMsgEntity> CREATOR = new Creator<SessionInnerMsgEntity>() {
        @Override
        public SessionInnerMsgEntity createFromParcel(Parcel source) {
            return new SessionInnerMsgEntity(source);
        }

        @Override
        public SessionInnerMsgEntity[] newArray(int size) {
            return new SessionInnerMsgEntity[size];
        }
    };
}

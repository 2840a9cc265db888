/*
 * Models one chat message both as a DBFlow row and as a Parcelable, and orders messages by their
 * time string. The linked users, message body, card, reference and location are separate models
 * held through foreign keys. The Parcel constructor and writeToParcel first let the base class
 * handle its own part, then process the remaining fields, including the UI state at the end, in
 * one fixed order.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A chat message stored per user. autoId is the message id the server gave; a message still being sent is keyed by its waitingId. sendStatus: 0 sending, 1 sent, -3 failed. type: 1 text, 2 picture, 3 voice, 4 file, 5 card, 6 location...; sysType > 0 marks a system notice.
 */
@Table(database = LorbedorDB.class)
public class SessionMsgEntity extends BaseDbModel implements Comparable<SessionMsgEntity> {

    /**
     * autoId is the only primary key, so two messages with the same autoId share one row, and the
     * later save overwrites the earlier one.
     */
    @PrimaryKey
    @Column
    public String autoId;
    @Column
    public String sessionId;
    @Column
    public int sessionType;
    /**
     * Reached only through getWaitingId and setWaitingId. It is parcelled straight from the field,
     * so a null survives a Parcel round trip, and only the getter substitutes.
     */
    private String waitingId;
    @Column
    public String id;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionUser from;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionUser to;
    @Column
    public int type;
    @Column
    public boolean iswd;
    @Column
    public int sysType;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgEntity msg;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgCard msgCard;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgRefer refer;
    @Column
    public int status;
    @Column
    public String time;
    @Column
    public int sendStatus;
    @Column
    public String errorMsg;
    @Column
    public String atUserIds;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public MsgLocation msgLocation;
    @Column
    public String wdAdminid;
    public boolean showUnReadDivider;
    public int playStatus;
    public boolean needDeleteFile;

    public SessionMsgEntity() {
    }

    /**
     * super(in) must read the base class's part before this class reads its own fields. The reads
     * must then follow the order of writeToParcel exactly.
     */
    protected SessionMsgEntity(Parcel in) {
        super(in);
        this.autoId = in.readString();
        this.sessionId = in.readString();
        this.sessionType = in.readInt();
        this.waitingId = in.readString();
        this.id = in.readString();
        this.from = in.readParcelable(SessionUser.class.getClassLoader());
        this.to = in.readParcelable(SessionUser.class.getClassLoader());
        this.type = in.readInt();
        this.iswd = in.readByte() != 0;
        this.sysType = in.readInt();
        this.msg = in.readParcelable(MsgEntity.class.getClassLoader());
        this.msgCard = in.readParcelable(MsgCard.class.getClassLoader());
        this.refer = in.readParcelable(MsgRefer.class.getClassLoader());
        this.status = in.readInt();
        this.time = in.readString();
        this.sendStatus = in.readInt();
        this.errorMsg = in.readString();
        this.atUserIds = in.readString();
        this.msgLocation = in.readParcelable(MsgLocation.class.getClassLoader());
        this.wdAdminid = in.readString();
        this.showUnReadDivider = in.readByte() != 0;
        this.playStatus = in.readInt();
        this.needDeleteFile = in.readByte() != 0;
    }

    /**
     * Never null, so the key of a sent message is complete.
     */
    public String getWaitingId() {
        return waitingId == null ? "" : waitingId;
    }

    public void setWaitingId(String waitingId) {
        this.waitingId = waitingId;
    }

    public boolean isSysType() {
        return sysType > 0;
    }

    /**
     * Newest first (by time), as the chat screen's list holds its messages.
     */
    @Override
    public int compareTo(SessionMsgEntity another) {
        // Compares the strings character by character, so times sort by value only when they are
        // written at equal width. For example, comparing "9" with "10" gives "10".compareTo("9") <
        // 0, which places "9" first. A null time counts as "" and sorts after every non-empty
        // time.
        String t1 = time != null ? time : "";
        String t2 = another.time != null ? another.time : "";
        return t2.compareTo(t1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base class writes first. The order and number of the writes that follow must match the
     * Parcel constructor, including showUnReadDivider, playStatus and needDeleteFile at the end.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.autoId);
        dest.writeString(this.sessionId);
        dest.writeInt(this.sessionType);
        dest.writeString(this.waitingId);
        dest.writeString(this.id);
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.to, flags);
        dest.writeInt(this.type);
        dest.writeByte(this.iswd ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sysType);
        dest.writeParcelable(this.msg, flags);
        dest.writeParcelable(this.msgCard, flags);
        dest.writeParcelable(this.refer, flags);
        dest.writeInt(this.status);
        dest.writeString(this.time);
        dest.writeInt(this.sendStatus);
        dest.writeString(this.errorMsg);
        dest.writeString(this.atUserIds);
        dest.writeParcelable(this.msgLocation, flags);
        dest.writeString(this.wdAdminid);
        dest.writeByte(this.showUnReadDivider ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playStatus);
        dest.writeByte(this.needDeleteFile ? (byte) 1 : (byte) 0);
    }

    public static final Creator<SessionMsgEntity> CREATOR = new Creator<SessionMsgEntity>() {
        @Override
        public SessionMsgEntity createFromParcel(Parcel source) {
            return new SessionMsgEntity(source);
        }

        @Override
        public SessionMsgEntity[] newArray(int size) {
            return new SessionMsgEntity[size];
        }
    };
}

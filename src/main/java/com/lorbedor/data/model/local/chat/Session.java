/*
 * Keeps one chat of the chat list as a Session row, linked by foreign keys to its last message,
 * its group and its last mention, and carries it between components as a Parcel. compareTo sorts
 * chats by pin state and then by a time string, while equals and hashCode rest only on id. In the
 * Parcel this class's fields follow the base model's fields, which super.writeToParcel writes and
 * super(in) reads first.
 */
package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.model.net.chat.SessionGroupEntity;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * A chat of the chat list (type 1: with a user, 2: a group, other types: system inboxes), with its last message, unread count and draft.
 */
@Table(database = LorbedorDB.class)
public class Session extends BaseDbModel implements Comparable<Session> {

    @PrimaryKey
    @Column
    public String id;
    @Column
    public String name;
    @Column
    public String avatar;
    @Column
    public int type;
    @Column
    public String draft;
    @Column
    public int count;
    @Column
    public boolean ispost;
    /**
     * New chats notify by default; the Parcel constructor replaces this with the value that was
     * sent.
     */
    @Column
    public boolean ispush = true;
    @Column
    public String at_idlist_string;
    /**
     * Saving a chat also saves its last message, group and mention rows, since each foreign key
     * sets saveForeignKeyModel.
     */
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionInnerMsgEntity msg;
    @Column
    public String createTime;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionGroupEntity group;
    @ForeignKey(stubbedRelationship = true, saveForeignKeyModel = true)
    public SessionAtMsgEntity atMsg;
    @Column
    public int weakNum;
    @Column
    public int synchronizeStatus;
    @Column
    public boolean isTop;
    @Column
    public boolean isSilent;

    /**
     * Reads in exactly writeToParcel's order after the base class's fields; adding a column means
     * adding it to both places at the same position.
     */
    protected Session(Parcel in) {
        super(in);
        this.id = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.type = in.readInt();
        this.draft = in.readString();
        this.count = in.readInt();
        this.ispost = in.readByte() != 0;
        this.ispush = in.readByte() != 0;
        this.at_idlist_string = in.readString();
        this.msg = in.readParcelable(SessionInnerMsgEntity.class.getClassLoader());
        this.createTime = in.readString();
        this.group = in.readParcelable(SessionGroupEntity.class.getClassLoader());
        this.atMsg = in.readParcelable(SessionAtMsgEntity.class.getClassLoader());
        this.weakNum = in.readInt();
        this.synchronizeStatus = in.readInt();
        this.isTop = in.readByte() != 0;
        this.isSilent = in.readByte() != 0;
    }

    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;

    /** Prefix of the ids given to the system inboxes, which the server sends without id. */
    public static final String SYSTEM_ID_PREFIX = "system_";

    public Session() {
    }

    /**
     * For example, type 3 gives the id system_3, so every inbox of one type shares one id and one
     * row.
     */
    public static String getSystemIdByType(int type) {
        return SYSTEM_ID_PREFIX + type;
    }

    /**
     * Any type other than 1 and 2, including 0 on a new Session, counts as a system inbox.
     */
    public boolean isSysType() {
        return type != TYPE_USER && type != TYPE_GROUP;
    }

    /**
     * The chat with oneself, used to move files between one's devices.
     */
    public boolean isFileTransfer() {
        // The current user id comes from the base model; an empty or null id never matches, even
        // when curUserId is empty too.
        return type == TYPE_USER && !TextUtils.isEmpty(id) && TextUtils.equals(id, curUserId);
    }

    /**
     * Pinned chats first, then the latest message first.
     */
    @Override
    public int compareTo(Session another) {
        if (isTop != another.isTop) {
            return isTop ? -1 : 1;
        }
        // Times are compared as strings, newest first: if this time is 7 and the other is 5, 5
        // compareTo 7 is negative, so this chat sorts first. This matches time order only when all
        // times share one fixed-width format.
        String time = getSortTime();
        String otherTime = another.getSortTime();
        return otherTime.compareTo(time);
    }

    private String getSortTime() {
        if (msg != null && !TextUtils.isEmpty(msg.time)) {
            return msg.time;
        }
        // Without a message time this falls back to createTime, then to an empty string, which
        // sorts after every non-empty time.
        return createTime != null ? createTime : "";
    }

    /**
     * Chats are the same chat when their ids match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Session)) {
            return false;
        }
        // Two chats with null ids count as equal, and hashCode gives both 0 to agree.
        return TextUtils.equals(id, ((Session) obj).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeInt(this.type);
        dest.writeString(this.draft);
        dest.writeInt(this.count);
        dest.writeByte(this.ispost ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ispush ? (byte) 1 : (byte) 0);
        dest.writeString(this.at_idlist_string);
        dest.writeParcelable(this.msg, flags);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.group, flags);
        dest.writeParcelable(this.atMsg, flags);
        dest.writeInt(this.weakNum);
        dest.writeInt(this.synchronizeStatus);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSilent ? (byte) 1 : (byte) 0);
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}

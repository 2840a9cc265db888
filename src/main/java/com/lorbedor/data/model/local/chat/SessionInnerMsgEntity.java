package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The last message of a chat, as the chat list shows it (id = the chat's id).
 */
public class SessionInnerMsgEntity extends BaseModel implements Parcelable {

    public String id;
    public boolean iswd;
    public SessionUser from;
    public SessionUser to;
    public MsgEntity msg;
    public int sendStatus;
    public int type;
    public int sysType;
    public MsgCard msgCard;
    public String time;

    public SessionInnerMsgEntity() {
    }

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

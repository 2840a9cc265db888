/*
 * Carries one push payload whose fields Gson maps by the @SerializedName keys, and passes it
 * between Android components as a Parcelable. A new instance gets a local id from a random UUID's
 * hash, while the parcel constructor and readFromParcel restore the id that was written. Both
 * readers must read fields in exactly the order writeToParcel writes them, or every later field
 * picks up the wrong bytes.
 */
package com.lorbedor.presentation.util.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.local.chat.Session;

import java.util.UUID;

public class PushEntity implements Parcelable {
    @SerializedName("type")
    public int type;
    @SerializedName("entityid")
    public String entityid;
    @SerializedName("url")
    public String url;
    @SerializedName("content")
    public String content;
    @SerializedName("session")
    public Session session;
    @SerializedName("messageid")
    public String messageid;
    @SerializedName("iswd")
    public boolean iswd;
    @SerializedName("badge")
    public int badgeNum;
    @SerializedName("appid")
    public String appId;
    @SerializedName("viewid")
    public String viewId;
    @SerializedName("uniqueid")
    public String mUniquedId;
    @SerializedName("entityreplyid")
    public String entityreplyid;

    /**
     * 本地用
     */
    public int id;

    public PushEntity() {
        // Hashing a random UUID folds 128 bits into an int, so ids are random rather than
        // sequential, and nothing here checks that they are unique.
        id = UUID.randomUUID().hashCode();
    }

    @Deprecated
    public PushEntity(int type, String url) {
        // Calling this() first gives the instance a fresh local id before the payload fields are
        // set; entityid stays null in this overload.
        this();
        this.type = type;
        this.url = url;
    }

    public PushEntity(int type, String entityid, String url) {
        this();
        this.type = type;
        this.entityid = entityid;
        this.url = url;
    }

    /**
     * Does not call this(), so the id read here is the sender's id rather than a fresh random one.
     */
    protected PushEntity(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        entityid = in.readString();
        url = in.readString();
        content = in.readString();
        // Session is read with its own class loader so the nested Parcelable can be rebuilt; a
        // null session written by writeParcelable reads back as null.
        session = in.readParcelable(Session.class.getClassLoader());
        messageid = in.readString();
        // The boolean travels as a byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        iswd = in.readByte() != 0;
        badgeNum = in.readInt();
        appId = in.readString();
        viewId = in.readString();
        mUniquedId = in.readString();
        entityreplyid = in.readString();
    }

    @Override
    public String toString() {
        return "PushEntity{" +
                "id=" + id +
                ", type=" + type +
                ", entityid='" + entityid + '\'' +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", session=" + session +
                ", messageid='" + messageid + '\'' +
                ", iswd=" + iswd +
                ", badgeNum=" + badgeNum +
                ", appId='" + appId + '\'' +
                ", viewId='" + viewId + '\'' +
                ", mUniquedId='" + mUniquedId + '\'' +
                ", entityreplyid='" + entityreplyid + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, type, entityid, url, content, session, messageid, iswd, badgeNum,
        // appId, viewId, mUniquedId, entityreplyid; both readers depend on it.
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(entityid);
        dest.writeString(url);
        dest.writeString(content);
        dest.writeParcelable(session, flags);
        dest.writeString(messageid);
        dest.writeByte((byte) (iswd ? 1 : 0));
        dest.writeInt(badgeNum);
        dest.writeString(appId);
        dest.writeString(viewId);
        dest.writeString(mUniquedId);
        dest.writeString(entityreplyid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overwrites every field of an existing instance, id included, in the same order as the parcel
     * constructor.
     */
    public void readFromParcel(Parcel parcel) {
        id = parcel.readInt();
        type = parcel.readInt();
        entityid = parcel.readString();
        url = parcel.readString();
        content = parcel.readString();
        session = parcel.readParcelable(Session.class.getClassLoader());
        messageid = parcel.readString();
        iswd = parcel.readByte() != 0;
        badgeNum = parcel.readInt();
        appId = parcel.readString();
        viewId = parcel.readString();
        mUniquedId = parcel.readString();
        entityreplyid = parcel.readString();
    }

    /**
     * Android uses this static CREATOR to unparcel PushEntity objects and arrays of them.
     */
    public static final Creator<PushEntity> CREATOR = new Creator<PushEntity>() {
        @Override
        public PushEntity createFromParcel(Parcel in) {
            return new PushEntity(in);
        }

        @Override
        public PushEntity[] newArray(int size) {
            return new PushEntity[size];
        }
    };
}

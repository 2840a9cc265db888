/*
 * Carries the optional ids and flags attached to an inbox message, such as app, worksheet, view
 * and row ids, filled by Gson and passed along inside MessageBase's parcel. isCustomPage
 * interprets type, and the write, read and constructor methods share one ten-field order.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MessageExtras implements Parcelable {
    /**
     * 应用id
     */
    @SerializedName("appId")
    public String appId;

    /**
     * 分组id
     */
    @SerializedName("groupId")
    public String groupId;

    /**
     * 工作表id
     */
    @SerializedName("worksheetId")
    public String worksheetId;

    /**
     * 视图id
     */
    @SerializedName("viewId")
    public String viewId;

    /**
     * 行id
     */
    @SerializedName("rowId")
    public String rowId;

    /**
     * 日期
     */
    @SerializedName("date")
    public String date;

    /**
     * 日程id
     */
    @SerializedName("entityid")
    public String entityid;

    /**
     * 类型 1:自定义页面
     */
    @SerializedName("type")
    public String type;

    /**
     * 嵌入记录的相关id
     */
    @SerializedName("portalRowId")
    public String portalRowId;

    /**
     * 加入组织的链接
     */
    @SerializedName("inviteUrl")
    private String inviteUrl;

    /**
     * True only when type is exactly the string "1"; null, empty, or values such as " 1" or "01"
     * give false.
     */
    public boolean isCustomPage() {
        return !TextUtils.isEmpty(type) && "1".equals(type);
    }

    /**
     * The only accessor for inviteUrl; Gson still sets the private field by reflection.
     */
    public String getInviteUrl() {
        return inviteUrl;
    }

    public MessageExtras() {
    }




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These ten writes fix the parcel layout; readFromParcel and the Parcel constructor read
        // the same order, and MessageBase's parcel is misread from this point on if they drift
        // apart.
        dest.writeString(this.appId);
        dest.writeString(this.groupId);
        dest.writeString(this.worksheetId);
        dest.writeString(this.viewId);
        dest.writeString(this.rowId);
        dest.writeString(this.date);
        dest.writeString(this.entityid);
        dest.writeString(this.type);
        dest.writeString(this.portalRowId);
        dest.writeString(this.inviteUrl);
    }



    /**
     * Overwrites every field of this instance in the same order as the constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.appId = source.readString();
        this.groupId = source.readString();
        this.worksheetId = source.readString();
        this.viewId = source.readString();
        this.rowId = source.readString();
        this.date = source.readString();
        this.entityid = source.readString();
        this.type = source.readString();
        this.portalRowId = source.readString();
        this.inviteUrl = source.readString();
    }



    protected MessageExtras(Parcel in) {
        this.appId = in.readString();
        this.groupId = in.readString();
        this.worksheetId = in.readString();
        this.viewId = in.readString();
        this.rowId = in.readString();
        this.date = in.readString();
        this.entityid = in.readString();
        this.type = in.readString();
        this.portalRowId = in.readString();
        this.inviteUrl = in.readString();
    }



    /**
     * Found by Parcel.readParcelable when MessageBase reads its extras back from a parcel.
     */
    public static final Parcelable.Creator<MessageExtras> CREATOR = new Parcelable.Creator<MessageExtras>() {
        @Override
        public MessageExtras createFromParcel(Parcel source) {
            return new MessageExtras(source);
        }



        @Override
        public MessageExtras[] newArray(int size) {
            return new MessageExtras[size];
        }
    };




    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}

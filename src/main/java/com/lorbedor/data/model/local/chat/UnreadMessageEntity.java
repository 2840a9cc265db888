package com.lorbedor.data.model.local.chat;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.chat.SessionGroupEntity;

import java.util.Arrays;
import java.util.List;

/**
 * 未读消息通知数据，包括@我的通知
 */
public class UnreadMessageEntity implements Parcelable {



    @SerializedName("create_time")
    public String create_time;
    @SerializedName("type")
    public int type;
    @SerializedName("num")
    public int num;
    @SerializedName("id")
    private String id;
    @SerializedName("at_idlist")
    public String[] atIdList;
    @SerializedName("at_idlist_string")
    public String atIdListString;
    @SerializedName("ispush")
    public boolean isPush;
    @SerializedName("ispost")
    public boolean isPost;
    @SerializedName("group")
    public SessionGroupEntity groupList;
    /**
     * Both "msglist" and "msg_list" are accepted on read; Gson writes "msglist" on output.
     */
    @SerializedName(value = "msglist", alternate = "msg_list")
    public List<SessionMsgEntity> msgList;
    @SerializedName("name")
    public String name;
    @SerializedName("top_info")
    public SessionMsgTopEntity topInfo;



    public UnreadMessageEntity() {
    }



    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one side must
     * go in the same position on the other.
     */
    protected UnreadMessageEntity(Parcel in) {
        create_time = in.readString();
        type = in.readInt();
        num = in.readInt();
        id = in.readString();
        // Yields null when a null array was written, so atIdList may be null after unparceling.
        atIdList = in.createStringArray();
        atIdListString = in.readString();
        // Booleans travel as one byte; any nonzero byte reads as true.
        isPush = in.readByte() != 0;
        isPost = in.readByte() != 0;
        groupList = in.readParcelable(SessionGroupEntity.class.getClassLoader());
        // Returns null when a null list was written, so msgList stays null rather than empty.
        msgList = in.createTypedArrayList(SessionMsgEntity.CREATOR);
        topInfo = in.readParcelable(SessionMsgTopEntity.class.getClassLoader());
    }

    public static Creator<UnreadMessageEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        return "UnreadMessageEntity{" +
                "create_time='" + create_time + '\'' +
                ", type=" + type +
                ", num=" + num +
                ", id='" + id + '\'' +
                ", atIdList=" + Arrays.toString(atIdList) +
                ", atIdListString='" + atIdListString + '\'' +
                ", isPush=" + isPush +
                ", isPost=" + isPost +
                ", groupList=" + groupList +
                ", msgList=" + msgList +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Write order is a contract with the Parcel constructor; reordering these lines corrupts every
     * field read after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(create_time);
        dest.writeInt(type);
        dest.writeInt(num);
        dest.writeString(id);
        dest.writeStringArray(atIdList);
        dest.writeString(atIdListString);
        dest.writeByte((byte) (isPush ? 1 : 0));
        dest.writeByte((byte) (isPost ? 1 : 0));
        // Nested parcelables are written with their class name, which is why the reading side
        // passes each class's loader.
        dest.writeParcelable(groupList, flags);
        dest.writeTypedList(msgList);
        dest.writeParcelable(topInfo, flags);
    }



    public static final Creator<UnreadMessageEntity> CREATOR = new Creator<UnreadMessageEntity>() {
        @Override
        public UnreadMessageEntity createFromParcel(Parcel in) {
            return new UnreadMessageEntity(in);
        }

        @Override
        public UnreadMessageEntity[] newArray(int size) {
            return new UnreadMessageEntity[size];
        }
    };



    public String getCreate_time() {
        return create_time;
    }



    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }



    public int getType() {
        return type;
    }



    public void setType(int type) {
        this.type = type;
    }



    public int getNum() {
        return num;
    }



    public void setNum(int num) {
        this.num = num;
    }



    /**
     * An empty id is treated like null and replaced by the system id that Session derives from
     * type.
     */
    public String getId() {
        return !TextUtils.isEmpty(id) ? id : Session.getSystemIdByType(type);
    }



    public void setId(String id) {
        this.id = id;
    }



    public String[] getAtIdList() {
        return atIdList;
    }



    public void setAtIdList(String[] atIdList) {
        this.atIdList = atIdList;
    }



    public String getAtIdListString() {
        return atIdListString;
    }



    public void setAtIdListString(String atIdListString) {
        this.atIdListString = atIdListString;
    }



    public boolean isPush() {
        return isPush;
    }



    public void setPush(boolean push) {
        isPush = push;
    }



    public boolean isPost() {
        return isPost;
    }



    public void setPost(boolean post) {
        isPost = post;
    }



    public SessionGroupEntity getGroupList() {
        return groupList;
    }



    public void setGroupList(SessionGroupEntity groupList) {
        this.groupList = groupList;
    }



    public List<SessionMsgEntity> getMsgList() {
        return msgList;
    }



    public void setMsgList(List<SessionMsgEntity> msgList) {
        this.msgList = msgList;
    }



    public SessionMsgTopEntity getTopInfo() {
        return topInfo;
    }



    public void setTopInfo(SessionMsgTopEntity topInfo) {
        this.topInfo = topInfo;
    }



    public String getName() {
        return name;
    }



    public void setName(String name) {
        this.name = name;
    }
}

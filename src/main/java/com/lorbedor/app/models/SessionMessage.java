/*
 * Holds one chat message as both an ORMLite row and a fastjson-mapped object, with its body and
 * card held as auto-refreshed foreign entities. Every setter writes the same value to all three
 * sender-name fields, and each getter falls back to the other two, so a message filled from any
 * one source still yields a name. setData copies another instance field by field. compareTo sorts
 * messages newest first, with untimed ones last.
 */
package com.lorbedor.app.models;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.lorbedor.app.entity.MsgCard;
import com.lorbedor.app.entity.MsgEntity;
import com.dalteza.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

public class SessionMessage implements Serializable, Comparable<SessionMessage> {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String oid;
    /**
     * This field is stored under the column TIME2, and from and to are stored under FROM2 and TO2.
     * Raw queries must use those column names, not the field names.
     */
    @DatabaseField(columnName = "TIME2")
    private String time;
    @DatabaseField
    private String name;
    @DatabaseField
    private String uname;
    @DatabaseField
    private String toUserName;
    @DatabaseField
    private String fromUserName;
    @DatabaseField
    private int type;
    @DatabaseField(columnName = "FROM2")
    private String from;
    @DatabaseField(columnName = "TO2")
    private String to;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private MsgEntity msg;
    /**
     * fastjson reads and writes this field under the JSON key card, while its accessors are named
     * getCard and setCard.
     */
    @JSONField(name = "card")
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private MsgCard msgCard;
    @DatabaseField
    private String groupname;
    @DatabaseField
    private String logo;
    @DatabaseField
    private String avatar;
    @DatabaseField
    private String app;
    @DatabaseField
    private String pid;
    @DatabaseField
    private int sysType;

    public class Type {
        public static final int TEXT = 1;
        public static final int PIC = 2;
        public static final int VOICE = 3;
        public static final int FILE = 4;
        public static final int CARD = 5;
    }

    public SessionMessage() {

    }

    /**
     * Copies references, so msg and msgCard end up shared with other. The name fields are read
     * through their fallback getters. So if other has only uname set to abc, all three name fields
     * here become abc.
     */
    public void setData(SessionMessage other) {
        id = other.getId();
        oid = other.getOid();
        time = other.getTime();
        from = other.getFrom();
        to = other.getTo();
        type = other.getType();
        msg = other.getMsg();
        msgCard = other.getCard();
        groupname = other.getGroupname();
        logo = other.getLogo();
        avatar = other.getAvatar();
        app = other.getApp();
        uname = other.getUname();
        name = other.getName();
        fromUserName = other.getFromUserName();
        toUserName = other.getToUserName();
        pid = other.getPid();
        sysType = other.getSysType();
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Tries uname, then name, then fromUserName. Returns an empty string, never null, when all
     * three are empty.
     */
    public String getUname() {
        if (!TextUtils.isEmpty(uname))
            return uname;
        if (!TextUtils.isEmpty(name))
            return name;
        if (!TextUtils.isEmpty(fromUserName))
            return fromUserName;
        return "";
    }

    /**
     * Writes all three name fields, so a later getName or getFromUserName returns this value too.
     */
    public void setUname(String uname) {
        this.name = uname;
        this.uname = uname;
        this.fromUserName = uname;
    }

    /**
     * Same three-way fallback as getUname, but starting from name.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name))
            return name;
        if (!TextUtils.isEmpty(uname))
            return uname;
        if (!TextUtils.isEmpty(fromUserName))
            return fromUserName;
        return "";
    }

    public void setName(String name) {
        this.uname = name;
        this.name = name;
        this.fromUserName = name;
    }

    /**
     * Starts from fromUserName. The three name getters differ only in which field they try first.
     */
    public String getFromUserName() {
        if (!TextUtils.isEmpty(fromUserName))
            return fromUserName;
        if (!TextUtils.isEmpty(uname))
            return uname;
        if (!TextUtils.isEmpty(name))
            return name;
        return "";

    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
        this.name = fromUserName;
        this.uname = fromUserName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MsgEntity getMsg() {
        return msg;
    }

    public void setMsg(MsgEntity msg) {
        this.msg = msg;
    }

    public MsgCard getCard() {
        return msgCard;
    }

    public void setCard(MsgCard msgCard) {
        this.msgCard = msgCard;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getSysType() {
        return sysType;
    }

    /**
     * True only for sysType 1 to 4. The value 0, which an unset field holds, and any other number
     * give false.
     */
    public boolean isSysType() {
        switch (sysType) {
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
        }
        return false;
    }

    public void setSysType(int sysType) {
        this.sysType = sysType;
    }

    /**
     * Times are parsed as yyyy-MM-dd HH:mm:ss. A null argument sorts after any message. If both
     * times are missing the result is 0, and a message with no time goes after one with a time.
     * Otherwise the later time comes first: 12:00 against 11:00 gives a negative result.
     */
    @Override
    public int compareTo(SessionMessage another) {
        if (another == null) {
            return -1;
        }
        else {
            Date t = null;
            if (!TextUtils.isEmpty(time)) {
                t = DateUtil.getDate(time, "yyyy-MM-dd HH:mm:ss");
            }
            Date other_t = null;
            if (!TextUtils.isEmpty(another.getTime())) {
                other_t = DateUtil.getDate(another.getTime(), "yyyy-MM-dd HH:mm:ss");
            }
            if (t == null && other_t == null) {
                return 0;
            } else if (t == null) {
                return 1;
            } else if (other_t == null) {
                return -1;
            }
            return other_t.compareTo(t);
        }
    }
}

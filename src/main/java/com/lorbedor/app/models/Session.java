/*
 * Represents one chat conversation in the list and is persisted through ORMLite with its latest
 * message attached as a foreign entity. Four static factories build local SYSTEM-typed entries
 * whose ids share the RelatedMsg prefix, so these entries exist without any server record.
 * compareTo sets the list order from three things in turn: a rank from ChatApi.getIdRank, the
 * latest message time, and the type. equals and hashCode identify a session by id alone.
 */
package com.lorbedor.app.models;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.R;
import com.lorbedor.app.api.ChatApi;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.lorbedor.app.utils.ResUtil;
import com.dalteza.utils.DateUtil;

import java.io.Serializable;
import java.util.Date;

@DatabaseTable
public class Session implements Serializable, Comparable<Session> {
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String logo;
    @DatabaseField
    private int type;
    @DatabaseField
    private boolean isPush;
    @DatabaseField
    public String draft;
    /**
     * foreignAutoRefresh makes ORMLite load the referenced message row whenever a Session is read,
     * so compareTo can read its time without a separate query.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)//当前session对象对应的message对象
    private SessionMessageEntity value;

    public class Type {
        /**
         * 自己创建的会话
         */
        public static final int PRIVATE = 1;
        /**
         * 群组
         */
        public static final int GROUP = 2;
        /**
         * 官方（系统会话）
         */
        public static final int OFFICIAL = 7;
        /**
         * 系统自定义的通讯录中不存在的会话
         */
        public static final int SYSTEM = -1;
    }

    /**
     * id为RelatedMsg_xxxx 为自定义的本地的
     */
    public class ID {
        public static final String SESSION_ID_RELATED_PREFIX = "RelatedMsg";
        public static final String SESSION_ID_AT_ME = "RelatedMsg_tdwd"; // 艾特我的
        public static final String SESSION_ID_REPLY_ME = "RelatedMsg_hfwd"; // 回复我的
        public static final String SESSION_ID_SYS_MSG = "RelatedMsg_xtxx"; //系统消息
        public static final String SESSION_ID_TASK_MSG = "RelatedMsg_rwxx"; //任务消息

        public static final String OFFICIAL_ID_ASSISTANT = "000000000";  //助手
    }

    /**
     * This field has no annotation, so it is not stored and comes back as 1 whenever a Session is
     * loaded from the database.
     */
    public int status = 1;

    public Session() {

    }

    public Session(String id) {
        this.id = id;
    }

    /**
     * Builds a fresh unsaved instance on every call. The display name is read from string
     * resources at that moment, so it follows the current locale.
     */
    public static Session getAtMe() {
        Session s = new Session();
        s.setId(Session.ID.SESSION_ID_AT_ME);
        s.setName(ResUtil.getStringRes(R.string.mention_me));
        s.setLogo("chat_aite");
        s.setType(Session.Type.SYSTEM);
        return s;
    }

    public static Session getReplyMe() {
        Session s = new Session();
        s.setId(Session.ID.SESSION_ID_REPLY_ME);
        s.setName(ResUtil.getStringRes(R.string.reply_to_me));
        s.setLogo("chat_comment");
        s.setType(Session.Type.SYSTEM);
        return s;
    }

    public static Session getSystemMsg() {
        Session s = new Session();
        s.setId(Session.ID.SESSION_ID_SYS_MSG);
        s.setName(ResUtil.getStringRes(R.string.system_message));
        s.setLogo("chat_notice");
        s.setType(Session.Type.SYSTEM);
        return s;
    }

    public static Session getTaskMsg() {
        Session s = new Session();
        s.setId(Session.ID.SESSION_ID_TASK_MSG);
        s.setName(ResUtil.getStringRes(R.string.task_message));
        s.setLogo("chat_task");
        s.setType(Session.Type.SYSTEM);
        return s;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns an empty string instead of null when no logo is set. For GROUP sessions whose logo
     * starts with the avatar service path over http or https, /100 is appended to the stored
     * value. Other types and other prefixes pass through unchanged.
     */
    public String getLogo() {
        if (TextUtils.isEmpty(logo))
            return "";
        if (getType() == Type.GROUP && (logo.startsWith("https://avatar.app.example/avatar/") ||
                logo.startsWith("http://avatar.app.example/avatar/"))) {
            return logo + "/100";
        }
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public SessionMessageEntity getValue() {
        return value;
    }

    public void setValue(SessionMessageEntity value) {
        this.value = value;
    }

    /**
     * Orders highest-ranked and newest first. A higher getIdRank value wins outright: ranks 2 and
     * 1 give -1. Two positive ranks tie at 0 with no time check. Otherwise, when both have a time,
     * 10:00 against 09:00 gives a negative result, so the newer one leads.
     */
    @Override
    public int compareTo(Session another) {
        if (another == null) {
            return 1;
        }
        SessionMessageEntity other_value = another.value;
        Date t = null;
        if (value != null && !TextUtils.isEmpty(value.getTime())) {
            t = DateUtil.getDate(value.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        Date other_t = null;
        if (other_value != null && !TextUtils.isEmpty(other_value.getTime())) {
            other_t = DateUtil.getDate(other_value.getTime(), "yyyy-MM-dd HH:mm:ss");
        }
        int myIdRank = id != null ? ChatApi.getIdRank(id) : 0;
        int inIdRank = another.getId() != null ? ChatApi.getIdRank(another.getId()) : 0;
        if (myIdRank > inIdRank) {
            return -1;
        } else if (myIdRank < inIdRank) {
            return 1;
        } else if (myIdRank > 0 && inIdRank > 0) { //同为置顶时视为相等，不再比较时间
            return 0;
        } else if (t != null && other_t != null) {
            return other_t.compareTo(t);

        } else if (t == null && other_t == null) {

            // Neither has a time: SYSTEM entries sort among themselves by id, and other pairs by
            // type difference. For example, SYSTEM (-1) against PRIVATE (1) gives -2, so the
            // SYSTEM entry goes first.
            if (type == Type.SYSTEM && another.type == Type.SYSTEM) {
                return id.compareTo(another.id);
            }
            return type - another.type;
        } else if (t == null) {
            if (type == Type.SYSTEM) {
                return -1;
            }
            return 1;
        } else {
            // Only the other lacks a time: the mirrored rule applies, and the method falls through
            // to -1 when the other is not SYSTEM.
            if (another.type == Type.SYSTEM) {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses the id only. A session with a null id equals nothing, not even itself, and
        // hashCode gives 0 for it.
        if (o == null || id == null) {
            return false;
        }
        return id.equals(((Session) o).getId());
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }
}

/*
 * Chat message stored through ORMLite, adding a session type and id, send status, voice playback
 * flags and data source to SessionMessage. setData copies another entity field by field. Two
 * messages are treated as the same if their ids match, or if their time, session id and session
 * type all match.
 */
package com.lorbedor.app.entity;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.app.models.SessionMessage;

import java.io.Serializable;

@DatabaseTable
public class SessionMessageEntity extends SessionMessage implements Serializable, Cloneable {

    /**
     * Send states: -1 while sending, 0 when sent, -2 when sending failed.
     */
    public class Status {
        public final static int SENDING = -1;
        public final static int SUCCESS = 0;
        public final static int FAIL = -2;//发送失败
    }

    @DatabaseField
    public int sessionType;//发送消息的类型

    @DatabaseField
    public String sessionId;//发送消息的id

    /**
     * playStatus and status are not columns, so an entity loaded from the database has playStatus
     * 0 and status SUCCESS.
     */
    private int playStatus;

    private int status = Status.SUCCESS;//发送是否成功的状态

    @DatabaseField
    private int played = 0;//对于语音类型,是否为已播放

    @DatabaseField
    private int dataFrom = 0;//数据来源


    public void setData(SessionMessageEntity e) {
        // Copies the parent's fields first, then this class's own, including playStatus and
        // status, which are not stored.
        super.setData(e);
        sessionType = e.sessionType;
        sessionId = e.sessionId;
        playStatus = e.getPlayStatus();
        status = e.getStatus();
        played = e.getPlayed();
        dataFrom = e.getDatafrom();
    }


    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDatafrom() {
        return dataFrom;
    }

    public void setDatafrom(int datafrom) {
        this.dataFrom = datafrom;
    }


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof SessionMessageEntity) {
            // Two entities match when both share a non-empty id. Failing that, they match when
            // time and sessionId are non-empty and equal and sessionType is the same, so two
            // messages with different ids can still match.
            SessionMessageEntity message = (SessionMessageEntity) o;
            //id相同
            if (!TextUtils.isEmpty(getId()) && getId().equals(message.getId())) {
                return true;
            }
            //时间、会话id和会话类型都相同
            if ((!TextUtils.isEmpty(getTime()) && getTime().equals(message.getTime()))
                    && (!TextUtils.isEmpty(sessionId) && sessionId.equals(message.sessionId))
                    && (sessionType == message.sessionType)) {
                return true;
            }
        }
        // Any other case, including objects of other types, is decided by SessionMessage.equals.
        return super.equals(o);
    }
}

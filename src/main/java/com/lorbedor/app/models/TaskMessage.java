/*
 * Carries one inbox entry about a task: a reply, a mention or a system event. Its attachments are
 * in details, and the related system message or original discussion is held in nested objects.
 * Message types are string codes held in m_type and matched against the MESSAGE_TYPE constants.
 * Both helper methods split details by file_type, where "1" marks an image.
 */
package com.lorbedor.app.models;

import com.lorbedor.imagebrowser.models.Pic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskMessage implements Serializable{
    public static final String MESSAGE_TYPE_ALL = "0"; // 所有
    public static final String MESSAGE_TYPE_SYSTEM = "1"; // 系统
    public static final String MESSAGE_TYPE_REPLY_ME = "2"; // 回复我的
    public static final String MESSAGE_TYPE_AT_ME = "3"; // @我的

    public String inboxID; // 信箱ID
    public String msg; // 回复内容
    public String taskID; // 任务ID
    public String create_time; // 回复时间
    public String is_favorite; // 是否已收藏: 0-未收藏，1-已收藏
    public String taskName; // 任务标题
    public String m_type; // 0:全部 1:系统 2:回复我的 3:讨论@我
    public int status; // 状态值,0为删除
    public List<PostDetailReplyDetail> details;
    public String topicID; // 讨论ID

    public Message message;
    public Topic origin_topic; // 原讨论对象

    public User reply_user; // 回复人
    /**
     * 讨论/回复人
     */
    public User create_user;

    public String getInboxID() {
        return inboxID;
    }

    public void setInboxID(String inboxID) {
        this.inboxID = inboxID;
    }

    public String getM_type() {
        return m_type;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    /**
     * Builds a new list on each call, wrapping each image detail in a Pic from its middle and
     * original picture, file size and download permission. Null details give an empty list.
     */
    public List<Pic> getPicList() {
        List<Pic> list = new ArrayList<>();
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                if ("1".equals(details.get(i).file_type)) { // 图片
                    PostDetailReplyDetail picInfo = details.get(i);
                    list.add(new Pic(picInfo.getMiddle_pic(), picInfo.getOriginal_pic(),
                            picInfo.filesize, picInfo.getAllow_down()));
                }

            }
        }
        return list;
    }

    /**
     * A type of 1 returns the images. Any other value returns every detail whose file_type is not
     * "1", including null ones. With file types 1, 2 and null, type 1 yields one entry and type 0
     * yields two.
     */
    public List<PostDetailReplyDetail> getMyPicOrDocDetails(int type) {
        List<PostDetailReplyDetail> imgList = new ArrayList<>();
        List<PostDetailReplyDetail> docList = new ArrayList<>();
        if (details != null) {
            for (int i = 0; i < details.size(); i++) {
                if ("1".equals(details.get(i).file_type)) { // 图片
                    imgList.add(details.get(i));
                } else {
                    docList.add(details.get(i));
                }

            }
        }
        return type == 1 ? imgList : docList;
    }

    /**
     * Holds a system event. Its status and event_content fields change meaning with event_type, so
     * readers must check event_type first.
     */
    public static class Message implements Serializable {
        public String msg; // 系统消息内容
        public String event_type; // 系统消息类型,参考常量定义
        public static final String EVENT_TYPE_PRIVTE = "0"; // { 2人私信 }
        public static final String EVENT_TYPE_CALENDAR_CONFIRM = "1"; // { 日历活动确认 }
        public static final String EVENT_TYPE_TASK_APPLY = "2"; // { 任务申请好友 }
        public static final String EVENT_TYPE_GROUP_APPLY = "3"; // { 群申请好友 }
        public static final String EVENT_TYPE_CALENDAR_PUSH = "4"; // { 日历活动推送 }
        public static final String EVENT_TYPE_Task_OPERATE = "5"; // { 任务操作 }
        public static final String EVENT_TYPE_JOIN_APPLY = "6"; // { 启用邀请码加入团队 }
        public static final String EVENT_TYPE_PROJECT = "7"; // { 项目 }
        public static final String EVENT_TYPE_NET_ADMIN_APPLY = "9"; // { 群列表{群和网络列表一起}的加入申请管理 }
        public String status; // 系统消息别名,如当event_type=3时  为1或0，表示该消息是申请加群消息或取消申请加群消息
        public String is_favorite; //  是否已收藏: 0-未收藏，1-已收藏
        public String event_content; // event_type=3 群的id, event_type=1 日程id
    }

    /**
     * Snapshot of the discussion that a reply points back to, kept as origin_topic.
     */
    public static class Topic implements Serializable {
        public String taskID;
        public String topicID;
        public String msg;
        public User create_user;
        public String create_time;
    }
}

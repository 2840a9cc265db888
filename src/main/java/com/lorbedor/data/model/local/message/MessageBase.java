/*
 * Models one inbox message parsed by Gson, with its attachments, extras and app, and passes it
 * between components as a Parcelable. getFiles and getPics split the attachment list into two
 * disjoint groups, getEventInfo splits the pipe-separated event text, and getSessionId maps
 * inboxLoadType to a category string. writeToParcel, readFromParcel and the Parcel constructor
 * share one field order, with the nested MessageAttachment list, MessageExtras and HomeApp written
 * inline at their place in that order. Of the annotation types at the end, LoadType is the set
 * getSessionId switches on and Status names the values of status.
 */
package com.lorbedor.data.model.local.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.dalteza.utils.FileUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页私信
 */

public class MessageBase implements Parcelable {

    @SerializedName("inbox_id")
    public String inboxId;

    /**
    消息类型
     */
    @SerializedName("inbox_type")
    public int inboxType;//0全部 1系统消息 2 即时消息 3 日历消息

    /**
     * This is the field getSessionId switches on; inboxType is not consulted there.
     */
    @SerializedName("inbox_load_type")
    public int inboxLoadType;
    /**
     * Defaults to 0, which is Status.UNREAD, when the JSON omits it or the object is built with
     * new.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("discussionId")
    public String discussionId;
    /**
     * Gson runs the no-argument constructor, so this default survives only when the key is absent;
     * an explicit JSON null or a null read from a parcel replaces it, which getEventInfo guards
     * against.
     */
    @SerializedName("event_content")
    public String eventContent = "";//内容可能为空
    @SerializedName("attachments")
    public List<MessageAttachment> attachments;
    @SerializedName("extras")
    public MessageExtras extras;
    @SerializedName("extendsId")
    public String extendsId;
    @SerializedName("app")
    public HomeApp mApp;

    public MessageBase() {
    }



    /**
     * Keeps attachments that are neither file_type 1 nor accepted by FileUtil.isVideo; this is the
     * exact complement of getPics, so each attachment lands in exactly one of the two lists. A
     * null attachments list gives an empty list, not null.
     */
    public List<MessageAttachment> getFiles() {
        List<MessageAttachment> list = new ArrayList<>();
        if (attachments != null) {
            for (MessageAttachment attachment : attachments) {
                if (attachment.file_type != 1 && !FileUtil.isVideo(attachment.original_file_name)) {
                    list.add(attachment);
                }
            }
        }
        return list;
    }



    /**
     * Collects file_type 1 attachments plus any whose original_file_name FileUtil.isVideo accepts;
     * for example a file_type 3 attachment accepted as video goes here and not to getFiles.
     */
    public List<MessageAttachment> getPics() {
        List<MessageAttachment> list = new ArrayList<>();
        if (attachments != null) {
            for (MessageAttachment attachment : attachments) {
                if (attachment.file_type == 1 || FileUtil.isVideo(attachment.original_file_name)) {
                    list.add(attachment);
                }
            }
        }
        return list;
    }



    /**
     * Splits on a literal pipe, escaped because split takes a regex. Null content becomes "" and
     * yields one empty element; trailing empty fields are dropped, so "a|b|" gives ["a", "b"] and
     * callers must check the length.
     */
    public String[] getEventInfo() {
        return (eventContent == null ? "" : eventContent).split("\\|");
    }



    /**
     * 资源ID
     */
    public String getSessionId() {
        // Several load types share one category: for example FolderSystem (13) returns "task",
        // Examine (21) returns "hr" and KCSystem (14) returns "knowledge". LoadType.All (0) and
        // any code not listed fall through to the empty string.
        switch (inboxLoadType) {
            case LoadType.System:
                return "system";
            case LoadType.PostAll:
            case LoadType.PostMentionUser:
            case LoadType.PostMentionGroup:
            case LoadType.PostComment: {
                return "post";
            }
            case LoadType.TaskAll:
            case LoadType.TaskMention:
            case LoadType.TaskComment:
            case LoadType.TaskSystem:
            case LoadType.FolderMention:
            case LoadType.FolderComment:
            case LoadType.FolderSystem: {
                return "task";
            }
            case LoadType.CalendarSystem:
            case LoadType.ScheduleMention:
            case LoadType.ScheduleComment:
            case LoadType.ScheduleAll:
            case LoadType.ScheduleOrdinary: {
                return "calendar";
            }
            case LoadType.WorksheetAll:
            case LoadType.WorksheetSystem:
            case LoadType.WorksheetAllAt:
            case LoadType.WorksheetAllDiscussionReplay:
            case LoadType.WorksheetAllDiscussion: {
                return "worksheet";
            }

            case LoadType.ApprovalAll:
            case LoadType.Examine:
            case LoadType.APPROVAL:
            case LoadType.APPROVAL_MENTIONED_ME:
            case LoadType.APPROVAL_REPLY_ME:
            case LoadType.AttendanceAll:
            case LoadType.ATTENDANCE:
            case LoadType.ATTENDANCE_MENTIONED_ME:
            case LoadType.ATTENDANCE_REPLY_ME:
            case LoadType.HrMessage: {
                return "hr";
            }

            case LoadType.KCSystem:
                return "knowledge";
        }
        return "";
    }



    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match readFromParcel and the Parcel constructor exactly; the nested objects
        // are written in place, so a mismatch between MessageAttachment's or MessageExtras's own
        // writer and reader misaligns every later field here too.
        dest.writeString(this.inboxId);
        dest.writeInt(this.inboxType);
        dest.writeInt(this.inboxLoadType);
        dest.writeInt(this.status);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.discussionId);
        dest.writeString(this.eventContent);
        // writeTypedList marks a null list with -1, so a null attachments list reads back as null
        // rather than as an empty list.
        dest.writeTypedList(this.attachments);
        // writeParcelable writes the class name before the object so readParcelable can find the
        // matching CREATOR; a null value reads back as null.
        dest.writeParcelable(this.extras, flags);
        dest.writeString(this.extendsId);
        dest.writeParcelable(this.mApp, flags);
    }



    /**
     * Overwrites every field of this instance in the same order as the constructor below; both
     * must change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.inboxId = source.readString();
        this.inboxType = source.readInt();
        this.inboxLoadType = source.readInt();
        this.status = source.readInt();
        this.isFavorite = source.readByte() != 0;
        this.createTime = source.readString();
        this.discussionId = source.readString();
        this.eventContent = source.readString();
        this.attachments = source.createTypedArrayList(MessageAttachment.CREATOR);
        // The class loader given here is used to resolve the class named in the parcel.
        this.extras = source.readParcelable(MessageExtras.class.getClassLoader());
        this.extendsId = source.readString();
        this.mApp = source.readParcelable(HomeApp.class.getClassLoader());
    }



    protected MessageBase(Parcel in) {
        this.inboxId = in.readString();
        this.inboxType = in.readInt();
        this.inboxLoadType = in.readInt();
        this.status = in.readInt();
        this.isFavorite = in.readByte() != 0;
        this.createTime = in.readString();
        this.discussionId = in.readString();
        this.eventContent = in.readString();
        this.attachments = in.createTypedArrayList(MessageAttachment.CREATOR);
        this.extras = in.readParcelable(MessageExtras.class.getClassLoader());
        this.extendsId = in.readString();
        this.mApp = in.readParcelable(HomeApp.class.getClassLoader());
    }




    /**
     * Source-retained annotation used as a holder of int constants; getSessionId does not read
     * these, so a code means something only in relation to the field it is compared with.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int All_Message = 0;
        int System_Message = 1;

        @Deprecated
        int User_Message = 2;
        int Calendar_Message = 3;
        int Task_Message = 4;

        int Mectioned_Post_User = 5;
        int Mectioned_Post_Group = 6;

        int Mectioned_Comment_User = 7;
        int Mectioned_Comment_Group = 8;
        int Comment = 9;


        int Task_Topic = 10;
        int Task_Topic_Mectioned = 11;
        int Task_Topic_Comment = 12;

        int KC_Message = 13;
        int Folder_Message = 14;//文件夹评论等消息
        int Folder_Topic_Mentioned = 15;//文件夹@我的消息
        int Folder_Topic_Comment = 16;//文件夹回复@我的
        int Folder_Topic = 17;//文件夹消息
        int Approval_System = 18;//审批 系统消息
        int Approval_Mentioned = 19;//审批 @我的消息
        int Approval_Comment = 20;//审批 回复我的消息
        int Attendance_System = 22;
        int Attendance_Mentioned = 23;
        int Attendance_Comment = 24;
        int Schedule_Mention = 26;//审核状态@我的
        int Schedule_Reply = 27;//日程回复我的消息
        int Schedule_Comment = 28;// 日程下的 任务，审核，评论 下的系统消息
        int Hr_Message=32;
        int WORKFLOW=44;

        //工作表
        int WORKSHEET_SYSTEM = 36; // 工作表 文件 系统消息
        int WORKSHEET_DISCUSSION_AT = 37; //工作表 回复@回复
        int WORKSHEET_DISCUSSION_REPLAY = 38; //工作表 回复/回复
        int WORKSHEET_DISCUSSION = 39; // 工作表 回复
        int WORKSHEET_ROW_SYSTEM = 40; // 工作表只有行数据的关注系统消息
        int WORKSHEET_ROW_DISCUSSION_AT = 41;//工作表任务消息中，包括at和回复at消息
        int WORKSHEET_ROW_DISCUSSION_REPLAY = 42;//工作表任务消息中，回复消息
        int WORKSHEET_ROW_DISCUSSION = 43;//工作表任务消息中，纯回复
        int WORKSHEET_ROW_DISCUSSION_FOLLOWED = 48;//工作表任务关注
    }

    /**
     * Declaration order is not numeric order; every value except All is a case label in
     * getSessionId, so those values must stay distinct or that switch stops compiling.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadType {
        int All = 0;
        int System = 1;
        int PostAll = 2;
        int PostMentionUser = 3;
        int PostMentionGroup = 4;
        int PostComment = 5;
        int TaskAll = 6;
        int TaskMention = 7;
        int TaskComment = 8;
        int TaskSystem = 9;
        int FolderSystem = 13;//文件夹系统消息
        int FolderMention = 11;//文档被@的
        int FolderComment = 12;//文档评论相关的
        int CalendarSystem = 10;//日历
        int KCSystem = 14;//知识系统消息
        int ScheduleMention = 15;//审核、任务、评论等 @我的消息
        int ScheduleComment = 16;//日程回复的消息
        int ScheduleAll = 17;
        int WorksheetAll = 43;//工作表
        int WorksheetSystem = 35;//工作表
        int WorksheetAllAt = 36;//工作表@的
        int WorksheetAllDiscussionReplay = 37;//工作表回复@的
        int WorksheetAllDiscussion = 38;//工作表任务消息中，@的消息和回复@的消息
        int Examine = 21;
        int APPROVAL = 22;
        int APPROVAL_MENTIONED_ME = 23;
        int APPROVAL_REPLY_ME = 24;
        int ApprovalAll = 25;
        int ATTENDANCE = 26;
        int ATTENDANCE_MENTIONED_ME = 27;
        int ATTENDANCE_REPLY_ME = 28;
        int AttendanceAll = 29;
        int ScheduleOrdinary = 30;
        int HrMessage = 31;

    }

    /**
     * Because status is an int field, a fresh instance starts at UNREAD.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int UNREAD = 0;
        int READ = 1;
    }
}

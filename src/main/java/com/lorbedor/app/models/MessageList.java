/*
 * One chat message with public fields and a send status that starts as "1". getCalendarId pulls a
 * calendar id out of the message text.
 */
package com.lorbedor.app.models;

import android.text.TextUtils;

import com.dalteza.utils.PatternUtil;

import java.io.Serializable;
import java.util.List;

public class MessageList implements Serializable {
    /**
     * 消息id
     */
    public String id;
    public String text;
    public String create_time;
    public String create_user;
    public String event_type;
    public String event_content;
    public String message_type;
    private String sendStatus = "1";//信息发送状态  "-1"目前是传文件  加载失败时的id，  "0"为发送中  "1"为发送成功  "2"为发送失败   "12"为无网络时发送图片


    /**
     * @des 用于日程日历取出calendarid
     */

    public String getCalendarId() {
        // Starts empty; each later assignment replaces it with what PatternUtil returns.
        String calendarId = "";
        /*
        * 先从日程消息模板(calendar_Confirm 与 calendar_Refuse 之间)精确解析 calendarID，
        * 找不到时再从 [CALENDAR] 标记后取出，并转为小写
        * */
        String tempStr = PatternUtil.getPatternStr(text, "calendar_Confirm.*?calendar_Refuse", 16, 15);
        calendarId = PatternUtil.getPatternStr(tempStr, "calendarID='.*?'", 12, 1);
        // Only the [CALENDAR] fallback result is lowercased; an id found in the template is
        // returned in its original case.
        if (TextUtils.isEmpty(calendarId)) {
            calendarId = PatternUtil.getPatternStr(text, "\\[CALENDAR\\].*?\\|", 10, 1);
            if (!TextUtils.isEmpty(calendarId))
                calendarId = calendarId.toLowerCase();
        }
        return calendarId;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    /**
     * Accepts any string; nothing here limits it to the listed codes.
     */
    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String status;
    public String status2;

    public List<PostReplyDetail> details;


}

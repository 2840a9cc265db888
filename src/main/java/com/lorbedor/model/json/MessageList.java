/*
 * Serializable message record that recomputes a calendar id from its text on every getCalendarId
 * call and keeps a send status that starts as "1".
 */
package com.lorbedor.model.json;

import com.lorbedor.util.HashUtil;

import java.io.Serializable;
import java.util.List;

public class MessageList implements Serializable {

    public String text;
    public String create_time;
    public String message_type;
    public String id;
    public String status;
    public String status2;
    public String event_type;
    public String event_content;
    public String create_user;
    public List<PostReplyDetail> details;

    private String sendStatus = "1";

    private String calendarId;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCalendarId() {
        // Each numeric pair equals the lengths of its pattern's literal ends: calendar_Confirm is
        // 16 characters and calendar_Refuse 15; calendarID=' is 12 and the closing quote 1.
        calendarId = HashUtil.extractMatch(text, "calendar_Confirm.*?calendar_Refuse", 16, 15);
        calendarId = HashUtil.extractMatch(calendarId, "calendarID='.*?'", 12, 1);
        // Fallback form, tried only when the two-step search comes back empty; [CALENDAR] is 10
        // characters and the pipe 1, and only this form's result is lowercased.
        if (HashUtil.isEmpty(calendarId)) {
            calendarId = HashUtil.extractMatch(text, "\\[CALENDAR\\].*?\\|", 10, 1);
            if (!HashUtil.isEmpty(calendarId)) {
                calendarId = calendarId.toLowerCase();
            }
        }

        return calendarId;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }
}

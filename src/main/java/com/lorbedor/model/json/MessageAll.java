/*
 * Serializable message record whose user fields can come from two places: a nested MessageUser2
 * set through setUser, or flat fields set one by one. Each of the six user getters reads the
 * nested object whenever it is non-null and ignores the flat field then. So once setUser has been
 * given a non-null value, the flat setters no longer change what callers see. getText passes the
 * stored text through HashUtil.formatText on every call, while the public text field keeps the
 * value as it was set.
 */
package com.lorbedor.model.json;

import com.lorbedor.util.HashUtil;

import java.io.Serializable;

public class MessageAll implements Serializable {

    public String text;
    public String create_time;
    private String userAvstar;
    private String userId;
    private String userName;
    private String userDepartments;
    private String userUnreadmessage_count;
    private String userMessage_count;

    /**
     * Takes priority over all six flat user fields above while non-null; when null, the getters
     * fall back to those fields.
     */
    private MessageUser2 user;

    public String getText() {
        return HashUtil.formatText(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserAvstar() {
        return user != null ? user.avstar : userAvstar;
    }

    public void setUserAvstar(String userAvstar) {
        this.userAvstar = userAvstar;
    }

    public String getUserId() {
        return user != null ? user.id : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return user != null ? user.name : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserDepartments() {
        return user != null ? user.departments : userDepartments;
    }

    public void setUserDepartments(String userDepartments) {
        this.userDepartments = userDepartments;
    }

    public String getUserUnreadmessage_count() {
        return user != null ? user.unreadmessage_count : userUnreadmessage_count;
    }

    public void setUserUnreadmessage_count(String userUnreadmessage_count) {
        this.userUnreadmessage_count = userUnreadmessage_count;
    }

    public String getUserMessage_count() {
        return user != null ? user.message_count : userMessage_count;
    }

    public void setUserMessage_count(String userMessage_count) {
        this.userMessage_count = userMessage_count;
    }

    public void setUser(MessageUser2 user) {
        this.user = user;
    }
}

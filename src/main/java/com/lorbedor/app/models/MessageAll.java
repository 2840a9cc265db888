/*
 * Holds one message entry whose user details may arrive flat or as a nested MessageUser2. Each
 * user getter reads the nested object when it is set and falls back to the flat field otherwise,
 * so after setUser the nested values win over any flat ones.
 */
package com.lorbedor.app.models;

import android.text.Html;

import java.io.Serializable;

public class MessageAll implements Serializable {

    private String userAvstar;
    private String userId;
    private String userName;
    private String userDepartments;
    private String userUnreadmessage_count;
    private String userMessage_count;
    private MessageUser2 user;

    /**
     * 消息内容
     */
    public String text;
    public String create_time;


    /**
     * Renders the stored HTML to plain text, so "<b>Hi</b> &amp; bye" comes back as "Hi & bye".
     * The public text field still holds the raw markup.
     */
    public String getText() {
        return String.valueOf(Html.fromHtml(text));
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

    /**
     * This does not clear the flat fields; passing null makes the getters read the flat fields
     * again.
     */
    public void setUser(MessageUser2 user) {
        this.user = user;
    }
}

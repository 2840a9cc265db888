/*
 * Holds unread values for seven message categories plus an updated value, all as Strings with
 * get/set pairs. To sum them, parse each value first: "3" and "2" give 5 through Integer.parseInt,
 * while a null or empty value makes it throw NumberFormatException.
 */
package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * 通行证里面未读消息
 */

public class PassportUnread implements Serializable{

    /**
     * Each category value is stored exactly as received. No default is set, so an absent value
     * stays null.
     */
    private String replyme;//回复我
    private String atme;//@我
    private String sysmsg;//系统通知
    private String taskmessage;//任务评论组消息
    private String taskcomment;//任务评论
    private String taskmention;//at我的任务
    private String taskreply;//任务回复
    /**
     * Kept apart from the seven category fields; nothing here reads it except its getter.
     */
    private String updated;



    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getReplyme() {
        return replyme;
    }

    public void setReplyme(String replyme) {
        this.replyme = replyme;
    }

    public String getAtme() {
        return atme;
    }

    public void setAtme(String atme) {
        this.atme = atme;
    }

    public String getSysmsg() {
        return sysmsg;
    }

    public void setSysmsg(String sysmsg) {
        this.sysmsg = sysmsg;
    }

    public String getTaskmessage() {
        return taskmessage;
    }

    public void setTaskmessage(String taskmessage) {
        this.taskmessage = taskmessage;
    }

    public String getTaskcomment() {
        return taskcomment;
    }

    public void setTaskcomment(String taskcomment) {
        this.taskcomment = taskcomment;
    }

    public String getTaskmention() {
        return taskmention;
    }

    public void setTaskmention(String taskmention) {
        this.taskmention = taskmention;
    }

    public String getTaskreply() {
        return taskreply;
    }

    public void setTaskreply(String taskreply) {
        this.taskreply = taskreply;
    }
}

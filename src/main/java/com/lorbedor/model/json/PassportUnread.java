/*
 * Serializable holder of eight private string fields, each with a plain getter and setter that
 * store and return the value unchanged. No method converts, parses or checks these values, so any
 * counting or number format is left to whoever reads them. A field that was never set is returned
 * as null.
 */
package com.lorbedor.model.json;

import java.io.Serializable;

public class PassportUnread implements Serializable {

    private String updated;
    private String replyme;
    private String atme;
    private String sysmsg;
    private String taskmessage;

    /**
     * The three task fields follow the same plain accessor pattern as the five fields above.
     */
    private String taskcomment;
    private String taskmention;
    private String taskreply;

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

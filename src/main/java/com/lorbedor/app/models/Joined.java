/*
 * Keeps two separate participant lists, one of ScheduleEmailUser entries and one of ScheduledUser
 * entries, with plain accessors and a toString that prints both.
 */
package com.lorbedor.app.models;

import com.lorbedor.app.models.schedule.ScheduledUser;

import java.io.Serializable;
import java.util.List;

/**
 * 日程被我参与的成员列表
 */
public class Joined implements Serializable {
    private List<ScheduleEmailUser> emails;
    private List<ScheduledUser> users;

    /**
     * Leaves both lists null until the setters run.
     */
    public Joined() {
    }

    /**
     * Stores the given lists by reference; either may be null.
     */
    public Joined(List<ScheduleEmailUser> emails, List<ScheduledUser> users) {
        this.emails = emails;
        this.users = users;
    }

    public List<ScheduleEmailUser> getEmails() {
        return emails;
    }

    public void setEmails(List<ScheduleEmailUser> emails) {
        this.emails = emails;
    }

    public List<ScheduledUser> getUsers() {
        return users;
    }

    public void setUsers(List<ScheduledUser> users) {
        this.users = users;
    }

    @Override
    public String toString() {
        return "Joined{" +
                "emails=" + emails +
                ", users=" + users +
                '}';
    }
}

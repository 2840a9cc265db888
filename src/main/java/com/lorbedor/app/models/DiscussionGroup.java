/*
 * Discussion group record. Most fields are private behind plain setters and getters, while admins,
 * typeName and isPost are public fields with no accessors. Members are held as DiscussionUser
 * objects.
 */
package com.lorbedor.app.models;

import java.util.List;

/**
 * 讨论组实体类
 * */
public class DiscussionGroup {
    private String id;//讨论组ID
    private String logo;//图标
    /**
     * utime is a long while the creation time in time is a String, so the two cannot be compared
     * without parsing.
     */
    private long utime;//更新时间
    private String cuser;//用户ID
    private String time;//创建时间
    private List<DiscussionUser> users;//成员
    private String name;
    private String pid;
    /**
     * Read through isIsPush, a getter named from the field, and written through setIsPush.
     */
    private boolean isPush;

    /**
     * A String array that stays null until something assigns it.
     */
    public String[] admins;
    public String typeName;
    public boolean isPost;//是否有直接评论此讨论组的权限

    private String clogo;

    private String cname;

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setCuser(String cuser) {
        this.cuser = cuser;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up through getUsers.
     */
    public void setUsers(List<DiscussionUser> users) {
        this.users = users;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public void setClogo(String clogo) {
        this.clogo = clogo;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public long getUtime() {
        return utime;
    }

    public String getCuser() {
        return cuser;
    }

    public String getTime() {
        return time;
    }

    public List<DiscussionUser> getUsers() {
        return users;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public boolean isIsPush() {
        return isPush;
    }

    public String getClogo() {
        return clogo;
    }

    public String getCname() {
        return cname;
    }
}

package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A group as the gen-2 API sends it and as the group table keeps it: name and avatar, admins,
 * public/hidden flags, counts, creator and creation time. followed_status "1" marks a group the
 * user has joined; pinyin sorts by name. isPost tells whether the user may post to it; isTick and
 * isRequired are a picker's marks (chosen / may not be unchosen).
 */
@DatabaseTable
public class Group implements Serializable {

    private static final long serialVersionUID = 1L;

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String about;
    @DatabaseField
    private String avatar;
    private String[] admins;
    @DatabaseField
    private String is_public;
    @DatabaseField
    private String is_hidden;
    @DatabaseField
    public String type;
    @DatabaseField
    private String post_count;
    @DatabaseField
    private String user_count;
    @DatabaseField
    public String create_time;
    @DatabaseField
    public String pinyin;
    @DatabaseField
    public String followed_status;
    public boolean isPost;
    private User user;

    public boolean isTick;
    public boolean isRequired;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbout() {
        return about;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String[] getAdmins() {
        return admins == null ? new String[0] : admins;
    }

    public void setAdmins(String[] admins) {
        this.admins = admins;
    }

    public boolean isAdmin(String userId) {
        if (userId == null || admins == null) {
            return false;
        }
        for (String admin : admins) {
            if (userId.equals(admin)) {
                return true;
            }
        }
        return false;
    }

    public String getIs_public() {
        return is_public;
    }

    public String getIs_hidden() {
        return is_hidden;
    }

    public String getType() {
        return type;
    }

    public String getPost_count() {
        return post_count;
    }

    public String getUser_count() {
        return user_count;
    }

    /**
     * The group's creator.
     */
    public User getUser() {
        return user != null ? user : new User();
    }

    public void setUser(User user) {
        this.user = user;
    }
}

package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.app.models.schedule.ScheduledUser;

import java.io.Serializable;

/**
 * A colleague (contact) as the gen-2 API sends it and as the contact table keeps it. pinyin and
 * alphabet sort and search by name, pinyinDepart by department; isCommon marks a close contact.
 * type is the user's role in a list it comes with (e.g. a project member: 1 owner, 4 the user
 * themself).
 */
@DatabaseTable
public class User implements Serializable {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String avatar;
    @DatabaseField
    public String avatar100;
    @DatabaseField
    public String pinyin;
    @DatabaseField
    public String alphabet;
    @DatabaseField
    public String pinyinDepart;
    @DatabaseField
    public String company;
    @DatabaseField
    public String department;
    @DatabaseField
    public String job;
    @DatabaseField
    public String email;
    @DatabaseField(columnName = "mobilephone")
    public String mobile_phone;
    @DatabaseField
    public String work_phone;
    @DatabaseField
    public boolean isCommon;
    @DatabaseField
    public int type;
    @DatabaseField
    public int status;

    private String logo;
    private String join;
    private boolean isPush;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The 100px avatar; the plain avatar when the server sent none.
     */
    public String getAvatar100() {
        return avatar100 != null ? avatar100 : avatar;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getJoin() {
        return join;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    /**
     * The user as a schedule participant.
     */
    public ScheduledUser toScheduledUser() {
        return new ScheduledUser(getAvatar(), getId(), getName());
    }

    /**
     * The users' ids joined by ",": "a,b"; "" for none.
     */
    public static String getUserStr(java.util.List<User> users) {
        StringBuilder ids = new StringBuilder();
        if (users != null) {
            for (User user : users) {
                if (user != null && user.getId() != null) {
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    ids.append(user.getId());
                }
            }
        }
        return ids.toString();
    }
}

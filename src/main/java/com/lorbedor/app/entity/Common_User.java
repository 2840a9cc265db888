package com.lorbedor.app.entity;

import java.io.Serializable;

/**
 * A colleague as the network-management lists send it (a group's or department's members): id,
 * name, avatar, contact details, department and job, and whether they are an admin of the group.
 */
public class Common_User implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    private String avstar;
    private String avstar100;
    private String email;
    private String mobilephone;
    private String department;
    private String job;
    private boolean admin;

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

    public String getAvstar() {
        return avstar;
    }

    public void setAvstar(String avstar) {
        this.avstar = avstar;
    }

    public String getAvstar100() {
        return avstar100;
    }

    public String getEmail() {
        return email;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getDepartment() {
        return department;
    }

    public String getJob() {
        return job;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}

/*
 * A schedule participant's own avatar, id and name; the join status is the inherited status field,
 * read and written here through getStatus and setStatus.
 */
package com.lorbedor.app.models.schedule;

/**
 * A colleague taking part in a schedule: avatar, id and name, with the join status of the base.
 */
public class ScheduledUser extends BaseScheduleUser {

    private String avatar;
    private String id;
    private String name;

    public ScheduledUser() {
    }

    /**
     * Only the three own fields are set; status is left as it is until setStatus is called.
     */
    public ScheduledUser(String avatar, String id, String name) {
        this.avatar = avatar;
        this.id = id;
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the base class's getName with this object's own name field.
     */
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

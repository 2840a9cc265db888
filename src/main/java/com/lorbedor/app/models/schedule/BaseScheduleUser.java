/*
 * Base for schedule participants: keeps a role string and a raw integer status, which
 * getJoinStatus turns into a ScheduleJoinStatus, while subclasses supply the name.
 */
package com.lorbedor.app.models.schedule;

public abstract class BaseScheduleUser implements IScheduleUser
{

    private String role;

    public int status;
    
    public abstract String getName();

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public ScheduleJoinStatus getJoinStatus() {
        return ScheduleJoinStatus.valuesOf(status);
    }
}

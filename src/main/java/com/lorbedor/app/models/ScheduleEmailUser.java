/*
 * Represents a schedule participant identified by an email address, with a remark and a status
 * field inherited from BaseScheduleUser. getName returns the email address, so code working
 * through the base type gets the address as the name.
 */
package com.lorbedor.app.models;

import com.lorbedor.app.models.schedule.BaseScheduleUser;

public class ScheduleEmailUser extends BaseScheduleUser {
    private String memail;
    private String remark;

    public String getMemail() {
        return memail;
    }

    public void setMemail(String memail) {
        this.memail = memail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ScheduleEmailUser() {

    }

    /**
     * Sets the inherited status field directly alongside the two own fields.
     */
    public ScheduleEmailUser(String memail, String remark, int status) {
        this.memail = memail;
        this.remark = remark;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ScheduleEmailUser{" +
                "memail='" + memail + '\'' +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Returns memail, so a null address gives a null name.
     */
    @Override
    public String getName() {
        return memail;
    }
}

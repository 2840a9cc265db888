/*
 * User seen by a creator for auditing, adding an audit flag, approver name, approval date and
 * time, counts, update time and nested users.
 */
package com.lorbedor.app.entity;

import com.lorbedor.app.models.User;

import java.util.List;

/**
 * Description 创建者审核的用户
 */
public class ExamineUser extends User {

    public int isAudit;
    public String operateUserName;
    public String approveDate;
    public String approveTime;
    public String limitNumber;
    public String currentUserCount;
    public String updateTime;
    public List<ExamineUser> users;
}

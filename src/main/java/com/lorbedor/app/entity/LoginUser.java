/*
 * The signed-in user, stored through ORMLite. It adds an email, phone, login account, company id,
 * update time and a linked project to User. When fastjson reads JSON, email and phone are taken
 * from lowercase keys.
 */
package com.lorbedor.app.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.app.models.Project;
import com.lorbedor.app.models.User;
import com.dalteza.utils.DateUtil;

import java.util.Date;

/**
 * 登录后的用户
 */
@DatabaseTable
public class LoginUser extends User {

    /**
     * The JSON key is accountemail, while the field name is accountEmail; accountPhone below
     * follows the same pattern.
     */
    @JSONField(name = "accountemail")
    @DatabaseField
    private String accountEmail;

    @JSONField(name = "accountphone")
    @DatabaseField
    private String accountPhone;

    /**
     * Required column, so inserting a row with a null value fails in the database.
     */
    @DatabaseField(canBeNull = false)
    public String loginAccount;

    @DatabaseField
    public String companyId;

    /**
     * Defaults to the construction time in yyyy-MM-dd HH:mm:ss form; this class gives it no
     * accessor.
     */
    @DatabaseField
    private String updateTime = DateUtil.getStr(new Date(), "yyyy-MM-dd HH:mm:ss");

    /**
     * Stored as a foreign key in project_company; foreignAutoRefresh loads the whole project row
     * each time this user is read.
     */
    @DatabaseField(columnName = "project_company", foreign = true,
            foreignAutoRefresh = true)
    public Project project;

    public String getAccountEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public String getAccountPhone() {
        return accountPhone;
    }

    public void setAccountPhone(String accountPhone) {
        this.accountPhone = accountPhone;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }
}

package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A user's profile (/user/detail): the header of the user screens and the signed-in user's own
 * details that AccountManager keeps. followed_status is "1" when the current user follows this
 * one.
 */
public class Common_UserDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String avatar;
	public String avatar100;
	public String email;
	public String mobile_phone;
	public String work_phone;
	public String company;
	public String department;
	public String job;
	public String grade;
	public String mark;
	public String followed_status;
	/** "1" for an external (guest) account, "0" for a member of the company. */
	public String egroup;
	private String projectName;

	public void setAvatar100(String avatar100) {
		this.avatar100 = avatar100;
	}

	public String getAvatar100() {
		return avatar100 != null && avatar100.length() > 0 ? avatar100 : avatar;
	}

	public String getEgroup() {
		return egroup;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}

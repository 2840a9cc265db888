package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A user as the member pickers, group lists and chat hand it around (the "user"/"users" extras):
 * id, display name, avatar (avstar, avstar100 for the large one), e-mail, phone, department and
 * job. admin is set by the group member list for the group's admins.
 */
public class Common_User implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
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

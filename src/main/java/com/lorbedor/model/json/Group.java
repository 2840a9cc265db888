package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A group (/group/detail, the group lists): name, description, the ids of its admins, whether it
 * is public ("1") and hidden ("1"), its type ("1" for a department-mapped group) and counts.
 */
public class Group implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String about;
	private String avatar;
	private String[] admins;
	private String is_public;
	private String is_hidden;
	private String type;
	private String post_count;
	private String user_count;
	private String user_name;
	public String create_time;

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

	public void setAbout(String about) {
		this.about = about;
	}

	public String getAvatar() {
		return avatar;
	}

	public String[] getAdmins() {
		return admins == null ? new String[0] : admins;
	}

	public void setAdmins(String[] admins) {
		this.admins = admins;
	}

	/** True when userId is one of the group's admins. */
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

	public void setIs_public(String is_public) {
		this.is_public = is_public;
	}

	public String getIs_hidden() {
		return is_hidden;
	}

	public void setIs_hidden(String is_hidden) {
		this.is_hidden = is_hidden;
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

	/** Name of the user who created the group. */
	public String getUserName() {
		return user_name;
	}
}

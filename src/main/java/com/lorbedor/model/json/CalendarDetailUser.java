package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A member of a schedule (or of a group being created): id, name, avatar and e-mail, and status,
 * "1" for a member who has confirmed, "0" for one who is only invited.
 */
public class CalendarDetailUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String avstar;
	public String status;
	private String email;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}

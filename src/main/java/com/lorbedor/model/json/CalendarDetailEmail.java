package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * An outside member of a schedule or group, known only by e-mail address (memail).
 */
public class CalendarDetailEmail implements Serializable {
	private static final long serialVersionUID = 1L;

	public String memail;

	public String getEmail() {
		return memail;
	}

	public void setEmail(String email) {
		this.memail = email;
	}
}

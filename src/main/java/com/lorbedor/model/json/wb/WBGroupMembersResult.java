package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * A member of a chat group: id, name and avatar (logo).
 */
public class WBGroupMembersResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String logo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}
}

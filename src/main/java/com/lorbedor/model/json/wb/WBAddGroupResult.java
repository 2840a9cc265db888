package com.lorbedor.model.json.wb;

import java.io.Serializable;

/**
 * Reply of creating a discussion group: the new group's id, name and logo.
 */
public class WBAddGroupResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String logo;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}
}

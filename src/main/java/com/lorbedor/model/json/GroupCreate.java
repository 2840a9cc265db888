package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * Reply of /group/create: the new group's id and name.
 */
public class GroupCreate implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

/*
 * Holds a chat group's id, name, push flag and members; getUsers never returns null, even after
 * setUsers(null).
 */
package com.lorbedor.model.json.wb;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A chat group's details: its members and whether the current user gets its pushes.
 */
public class WBGroupDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private boolean push;
	private ArrayList<WBGroupMembersResult> users;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isPush() {
		return push;
	}

	public ArrayList<WBGroupMembersResult> getUsers() {
		// A missing member list becomes an empty list that is stored, so later calls and additions
		// share that list.
		if (users == null) {
			users = new ArrayList<WBGroupMembersResult>();
		}
		return users;
	}

	public void setUsers(ArrayList<WBGroupMembersResult> users) {
		this.users = users;
	}
}

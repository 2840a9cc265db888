package com.lorbedor.model.json;

import java.io.Serializable;
import java.util.List;

/**
 * An administrator of the network. The list reply is one Admin whose users hold the entries and
 * all_count their total.
 */
public class Admin implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String avatar;
	public String job;
	public String department;
	public String role;
	public int all_count;
	public List<Admin> users;
}

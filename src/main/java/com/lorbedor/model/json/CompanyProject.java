package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * One network (company project) an account belongs to, as the network chooser lists them.
 */
public class CompanyProject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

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
}

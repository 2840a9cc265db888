package com.lorbedor.model.json;

import java.io.Serializable;

/**
 * A department of the network, with the group it is mapped to (mappingGroupID, groupName; empty
 * when it has none).
 */
public class Department implements Serializable {
	private static final long serialVersionUID = 1L;

	public String departmentID;
	public String departmentName;
	public String mappingGroupID;
	public String groupName;
}

package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A department of the company and the group it is mapped to (if any).
 */
public class Department implements Serializable {
    private static final long serialVersionUID = 1L;
    public String departmentID;
    public String departmentName;
    public String mappingGroupID;
    public String groupName;
}

package com.lorbedor.data.model.local.worksheet;

/**
 * One permission of a permission group.
 */
public class SubPermission {

    public int permissionId;
    public String permissionName;
}

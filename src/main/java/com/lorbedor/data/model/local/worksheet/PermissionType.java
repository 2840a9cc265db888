package com.lorbedor.data.model.local.worksheet;

import java.util.List;

/**
 * A group of permissions of a role (typeId 302/303...).
 */
public class PermissionType {

    public int typeId;
    public String typeName;
    public List<SubPermission> subPermissions;
}

package com.lorbedor.data.cache.db.role;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.role.IRoleDataSources;

/**
 * Roles of the user's organisations cached on the device (nothing reads this cache yet).
 */
public class RoleDataSourceDb implements IRoleDataSources {

    private final DbHelper mDbHelper;

    public RoleDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }
}

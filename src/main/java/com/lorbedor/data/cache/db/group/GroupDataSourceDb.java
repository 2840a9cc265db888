package com.lorbedor.data.cache.db.group;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.model.global.GlobalEntity;

/**
 * The user's chat groups cached on the device (the group screens read them from the server; nothing reads this cache yet).
 */
public class GroupDataSourceDb implements IGroupDataSource {

    private final DbHelper mDbHelper;
    private final GlobalEntity mGlobalEntity;

    public GroupDataSourceDb(DbHelper dbHelper, GlobalEntity globalEntity) {
        mDbHelper = dbHelper;
        mGlobalEntity = globalEntity;
    }
}

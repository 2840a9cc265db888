/*
 * Rebuilds the OfflineWorkSheet table with raw SQL: it copies only the listed columns into a new
 * table, drops the old table and renames the copy back. Any column not named in the select list is
 * lost along with its data. The three statements must run in this order, because the rename only
 * succeeds once the old name is free.
 */
package com.lorbedor.data.cache.db.migration;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 不使用AlterTableMigration，手动执行sql，
 * 通过复制表重建OfflineWorkSheet，只保留所列字段
 */
public class Migration53OfflineSheet extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        //第一步，创建新表
        database.execSQL("CREATE TABLE OfflineWorkSheet_new AS SELECT worksheetId," +
                " worksheetName," +
                " iconUrl," +
                " appId," +
                " appName," +
                " appIconColor," +
                " appIcon," +
                " appNavColor," +
                " appLightColor," +
                " dataCount," +
                " enabled," +
                " updateTime," +
                " companyId," +
                "curUserId" +
                " FROM OfflineWorkSheet");
        //第二步，删除原表
        database.execSQL("DROP TABLE OfflineWorkSheet");
        //第三步，重命名新表名称为原表名称
        database.execSQL("ALTER TABLE OfflineWorkSheet_new RENAME TO OfflineWorkSheet");
    }
}

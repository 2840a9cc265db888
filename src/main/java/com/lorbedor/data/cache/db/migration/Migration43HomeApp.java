package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeApp_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * HomeApp 增加字段 appDisplayHide
 */
public class Migration43HomeApp extends AlterTableMigration<HomeApp> {

    public Migration43HomeApp(Class<HomeApp> table) {
        super(table);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, HomeApp_Table.appDisplayHide.toString());
    }
}

/*
 * Adds a TEXT langCode column to the PlatformLangs table through an alter-table migration queued
 * in onPreMigrate. Rows stored before it runs hold null in the new column.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.net.app.PlatformLangs;
import com.lorbedor.data.model.net.app.PlatformLangs_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * platFormLangs新增langCode字段区分多语言
 */
public class Migration54PlatFormLangs extends AlterTableMigration<PlatformLangs> {

    public Migration54PlatFormLangs(){
        super(PlatformLangs.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, PlatformLangs_Table.langCode.toString());
    }
}

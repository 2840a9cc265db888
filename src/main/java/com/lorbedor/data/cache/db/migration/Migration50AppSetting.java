/*
 * Adds an INTEGER enableEditAccountInfo column to the existing AppSetting table. It is queued in
 * onPreMigrate after the superclass call, and rows saved earlier hold null in it rather than zero.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.AppSetting_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 新增是否能编辑用户信息字段
 */
public class Migration50AppSetting extends AlterTableMigration<AppSetting> {

    public Migration50AppSetting(){
        super(AppSetting.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, AppSetting_Table.enableEditAccountInfo.toString());
    }
}

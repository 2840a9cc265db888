/*
 * Adds an INTEGER hideAIBasicFun column to the AppSetting table, queued in onPreMigrate after the
 * superclass setup. Settings rows saved earlier hold null there rather than zero.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.AppSetting_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration61AppSetting extends AlterTableMigration<AppSetting> {

    public Migration61AppSetting(){
        super(AppSetting.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, AppSetting_Table.hideAIBasicFun.toString());
    }
}

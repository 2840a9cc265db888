/*
 * Adds a TEXT companyId column to the OfflineWorkSheet table through DBFlow's alter-table
 * migration. Rows already present get null there, since the added column declares no default.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration52OfflineSheet extends AlterTableMigration<OfflineWorkSheet> {

    public Migration52OfflineSheet(){
        super(OfflineWorkSheet.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, OfflineWorkSheet_Table.companyId.toString());
    }
}

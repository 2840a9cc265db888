/*
 * Adds a TEXT create_time column to the Company table through DBFlow's alter-table migration,
 * queued in onPreMigrate after the superclass setup. Existing company rows keep null there.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration59Company extends AlterTableMigration<Company> {

    public Migration59Company(){
        super(Company.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, Company_Table.create_time.toString());
    }
}

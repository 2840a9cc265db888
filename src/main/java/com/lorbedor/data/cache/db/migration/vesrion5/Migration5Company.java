/*
 * DBFlow alter-table migration for Company that adds a companyArea column of type TEXT in
 * onPreMigrate. The column name is taken from the generated Company_Table property, not written
 * out as text.
 */
package com.lorbedor.data.cache.db.migration.vesrion5;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Company 增加字段 companyArea
 */
public class Migration5Company extends AlterTableMigration<Company> {

    public Migration5Company() {
        super(Company.class);
    }

    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.TEXT, Company_Table.companyArea.toString());
    }
}

package com.lorbedor.data.cache.db.migration.version27;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Company 增加字段 isHaveSubordinate
 */
public class Migration27Company extends AlterTableMigration<Company> {

    public Migration27Company() {
        super(Company.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, Company_Table.isHaveSubordinate.toString());
    }
}

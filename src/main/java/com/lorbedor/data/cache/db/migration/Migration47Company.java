package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Company 增加字段 mOnlyManagerCreateApp
 */
public class Migration47Company extends AlterTableMigration<Company> {

    public Migration47Company() {
        super(Company.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, Company_Table.mOnlyManagerCreateApp.toString());
    }
}

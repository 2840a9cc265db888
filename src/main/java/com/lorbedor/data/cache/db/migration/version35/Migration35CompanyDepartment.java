package com.lorbedor.data.cache.db.migration.version35;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyDepartment_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * CompanyDepartment 增加排序 mIndex
 */
public class Migration35CompanyDepartment extends AlterTableMigration<CompanyDepartment> {

    public Migration35CompanyDepartment() {
        super(CompanyDepartment.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, CompanyDepartment_Table.mIndex.toString());
    }
}

package com.lorbedor.data.cache.db.migration.version34;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.CompanyDepartment_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * CompanyDepartment 增加拼音 departPinYin
 */
public class Migration34CompanyDepartment extends AlterTableMigration<CompanyDepartment> {

    public Migration34CompanyDepartment() {
        super(CompanyDepartment.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, CompanyDepartment_Table.departPinYin.toString());
    }
}

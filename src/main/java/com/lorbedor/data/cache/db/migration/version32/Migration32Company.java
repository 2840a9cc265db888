package com.lorbedor.data.cache.db.migration.version32;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Company 增加字段 subDomain / companyCode / companyCard
 */
public class Migration32Company extends AlterTableMigration<Company> {

    public Migration32Company() {
        super(Company.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, Company_Table.subDomain.toString());
        addColumn(SQLiteType.TEXT, Company_Table.companyCode.toString());
        addColumn(SQLiteType.TEXT, Company_Table.companyCard.toString());
    }
}

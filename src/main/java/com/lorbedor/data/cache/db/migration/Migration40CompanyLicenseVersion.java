package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Company_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Company 增加授权版本外键 licenseVersion
 */
public class Migration40CompanyLicenseVersion extends AlterTableMigration<Company> {

    public Migration40CompanyLicenseVersion() {
        super(Company.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, Company_Table.licenseVersion.toString());
    }
}

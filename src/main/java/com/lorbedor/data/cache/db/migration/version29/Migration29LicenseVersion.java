package com.lorbedor.data.cache.db.migration.version29;

import com.lorbedor.data.model.local.LicenseVersion;
import com.lorbedor.data.model.local.LicenseVersion_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * LicenseVersion 增加字段 versionType
 */
public class Migration29LicenseVersion extends AlterTableMigration<LicenseVersion> {

    public Migration29LicenseVersion() {
        super(LicenseVersion.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, LicenseVersion_Table.versionType.toString());
    }
}

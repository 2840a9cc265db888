package com.lorbedor.data.cache.db.migration.version15;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.CurUser_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * CurUser 增加字段 selectScale / isVerify
 */
public class Migration15CurUser extends AlterTableMigration<CurUser> {

    public Migration15CurUser() {
        super(CurUser.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, CurUser_Table.selectScale.toString());
        addColumn(SQLiteType.INTEGER, CurUser_Table.isVerify.toString());
    }
}

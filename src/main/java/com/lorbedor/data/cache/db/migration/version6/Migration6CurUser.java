package com.lorbedor.data.cache.db.migration.version6;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.local.CurUser_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * CurUser 增加隐私字段 isPrivateMobile / isPrivateEmail
 */
public class Migration6CurUser extends AlterTableMigration<CurUser> {

    public Migration6CurUser() {
        super(CurUser.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, CurUser_Table.isPrivateMobile.toString());
        addColumn(SQLiteType.INTEGER, CurUser_Table.isPrivateEmail.toString());
    }
}

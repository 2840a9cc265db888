package com.lorbedor.data.cache.db.migration.version12;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Session 增加字段 createTime
 */
public class Migration12SessionEntity extends AlterTableMigration<Session> {

    public Migration12SessionEntity() {
        super(Session.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, Session_Table.createTime.toString());
    }
}

package com.lorbedor.data.cache.db.migration.version23;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Session 增加置顶 isTop
 */
public class Migration23Session extends AlterTableMigration<Session> {

    public Migration23Session() {
        super(Session.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, Session_Table.isTop.toString());
    }
}

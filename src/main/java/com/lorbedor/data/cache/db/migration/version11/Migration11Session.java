package com.lorbedor.data.cache.db.migration.version11;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Session 增加字段 at_idlist_string
 */
public class Migration11Session extends AlterTableMigration<Session> {

    public Migration11Session() {
        super(Session.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, Session_Table.at_idlist_string.toString());
    }
}

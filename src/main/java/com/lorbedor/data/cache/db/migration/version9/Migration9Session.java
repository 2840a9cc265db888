package com.lorbedor.data.cache.db.migration.version9;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Session 增加字段 ispush
 */
public class Migration9Session extends AlterTableMigration<Session> {

    public Migration9Session() {
        super(Session.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, Session_Table.ispush.toString());
    }
}

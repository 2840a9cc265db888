package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.Session_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Session 增加免打扰 isSilent
 */
public class Migration44Session extends AlterTableMigration<Session> {

    public Migration44Session(Class<Session> table) {
        super(table);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, Session_Table.isSilent.toString());
    }
}

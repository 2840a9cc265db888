/*
 * Adds a TEXT waitingId column to the SessionMsgEntity table. The column is queued after the
 * superclass onPreMigrate call, and existing message rows hold null in it until they are saved
 * again.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * 为SessionMsgEntity加入waitingId字段
 */
public class Migration55SessionMsgEntity extends AlterTableMigration<SessionMsgEntity> {

    public Migration55SessionMsgEntity(){
        super(SessionMsgEntity.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, SessionMsgEntity_Table.waitingId.toString());
    }
}

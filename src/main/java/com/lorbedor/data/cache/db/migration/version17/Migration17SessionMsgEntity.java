package com.lorbedor.data.cache.db.migration.version17;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionMsgEntity 增加位置消息外键 location
 */
public class Migration17SessionMsgEntity extends AlterTableMigration<SessionMsgEntity> {

    public Migration17SessionMsgEntity() {
        super(SessionMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, SessionMsgEntity_Table.location.toString());
    }
}

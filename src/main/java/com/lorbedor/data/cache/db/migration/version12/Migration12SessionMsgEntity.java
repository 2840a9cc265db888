package com.lorbedor.data.cache.db.migration.version12;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionMsgEntity 增加字段 status
 */
public class Migration12SessionMsgEntity extends AlterTableMigration<SessionMsgEntity> {

    public Migration12SessionMsgEntity() {
        super(SessionMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, SessionMsgEntity_Table.status.toString());
    }
}

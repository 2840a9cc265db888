package com.lorbedor.data.cache.db.migration.version24;

import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionInnerMsgEntity 增加字段 time
 */
public class Migration24SessionInnerMsgEntity extends AlterTableMigration<SessionInnerMsgEntity> {

    public Migration24SessionInnerMsgEntity() {
        super(SessionInnerMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, SessionInnerMsgEntity_Table.time.toString());
    }
}

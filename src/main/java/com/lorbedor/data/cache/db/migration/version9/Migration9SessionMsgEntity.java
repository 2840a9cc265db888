package com.lorbedor.data.cache.db.migration.version9;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionMsgEntity 增加引用消息外键 refer
 */
public class Migration9SessionMsgEntity extends AlterTableMigration<SessionMsgEntity> {

    public Migration9SessionMsgEntity() {
        super(SessionMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, SessionMsgEntity_Table.refer.toString());
    }
}

package com.lorbedor.data.cache.db.migration.version36;

import com.lorbedor.data.model.local.chat.SessionAtMsgEntity;
import com.lorbedor.data.model.local.chat.SessionAtMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionAtMsgEntity 增加字段 atType
 */
public class Migration36SessionAtMsgEntity extends AlterTableMigration<SessionAtMsgEntity> {

    public Migration36SessionAtMsgEntity() {
        super(SessionAtMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, SessionAtMsgEntity_Table.atType.toString());
    }
}

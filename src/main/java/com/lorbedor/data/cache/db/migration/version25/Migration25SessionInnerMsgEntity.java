package com.lorbedor.data.cache.db.migration.version25;

import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionInnerMsgEntity 增加字段 sysType
 */
public class Migration25SessionInnerMsgEntity extends AlterTableMigration<SessionInnerMsgEntity> {

    public Migration25SessionInnerMsgEntity() {
        super(SessionInnerMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, SessionInnerMsgEntity_Table.sysType.toString());
    }
}

package com.lorbedor.data.cache.db.migration.version14;

import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity;
import com.lorbedor.data.model.local.chat.SessionInnerMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionInnerMsgEntity 增加卡片外键 msgCard_id
 */
public class Migration14SessionInnerMsgEntity extends AlterTableMigration<SessionInnerMsgEntity> {

    public Migration14SessionInnerMsgEntity() {
        super(SessionInnerMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, SessionInnerMsgEntity_Table.msgCard_id.toString());
    }
}

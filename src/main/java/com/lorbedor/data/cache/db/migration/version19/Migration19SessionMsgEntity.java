package com.lorbedor.data.cache.db.migration.version19;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * SessionMsgEntity 增加撤回管理员 wdAdminid
 */
public class Migration19SessionMsgEntity extends AlterTableMigration<SessionMsgEntity> {

    public Migration19SessionMsgEntity() {
        super(SessionMsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, SessionMsgEntity_Table.wdAdminid.toString());
    }
}

package com.lorbedor.data.cache.db.migration.version19;

import com.lorbedor.data.model.local.chat.MsgEntity;
import com.lorbedor.data.model.local.chat.MsgEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgEntity 增加字段 source
 */
public class Migration19MsgEntity extends AlterTableMigration<MsgEntity> {

    public Migration19MsgEntity() {
        super(MsgEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, MsgEntity_Table.source.toString());
    }
}

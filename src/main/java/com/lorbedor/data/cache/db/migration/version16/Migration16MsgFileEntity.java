package com.lorbedor.data.cache.db.migration.version16;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgFileEntity 增加视频宽高
 */
public class Migration16MsgFileEntity extends AlterTableMigration<MsgFileEntity> {

    public Migration16MsgFileEntity() {
        super(MsgFileEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, MsgFileEntity_Table.videoWidth.toString());
        addColumn(SQLiteType.INTEGER, MsgFileEntity_Table.videoHeight.toString());
    }
}

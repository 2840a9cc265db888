package com.lorbedor.data.cache.db.migration.version18;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgFileEntity 增加视频时长
 */
public class Migration18MsgFileEntity extends AlterTableMigration<MsgFileEntity> {

    public Migration18MsgFileEntity() {
        super(MsgFileEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, MsgFileEntity_Table.videoDuration.toString());
    }
}

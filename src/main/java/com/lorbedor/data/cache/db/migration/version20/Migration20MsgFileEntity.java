package com.lorbedor.data.cache.db.migration.version20;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgFileEntity 增加视频封面 video_pic
 */
public class Migration20MsgFileEntity extends AlterTableMigration<MsgFileEntity> {

    public Migration20MsgFileEntity() {
        super(MsgFileEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, MsgFileEntity_Table.video_pic.toString());
    }
}

package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgFileEntity 增加字段 percent / preview_url
 */
public class Migration42MsgFileEntity extends AlterTableMigration<MsgFileEntity> {

    public Migration42MsgFileEntity() {
        super(MsgFileEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.REAL, MsgFileEntity_Table.percent.toString());
        addColumn(SQLiteType.TEXT, MsgFileEntity_Table.preview_url.toString());
    }
}

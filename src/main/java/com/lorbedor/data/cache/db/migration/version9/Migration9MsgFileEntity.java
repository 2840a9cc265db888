package com.lorbedor.data.cache.db.migration.version9;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgFileEntity 增加字段 isOriginFile
 */
public class Migration9MsgFileEntity extends AlterTableMigration<MsgFileEntity> {

    public Migration9MsgFileEntity() {
        super(MsgFileEntity.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, MsgFileEntity_Table.isOriginFile.toString());
    }
}

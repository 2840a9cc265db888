package com.lorbedor.data.cache.db.migration.version13;

import com.lorbedor.data.model.local.chat.MsgRefer;
import com.lorbedor.data.model.local.chat.MsgRefer_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgRefer 增加引用人外键 user
 */
public class Migration13MsgRefer extends AlterTableMigration<MsgRefer> {

    public Migration13MsgRefer() {
        super(MsgRefer.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, MsgRefer_Table.user.toString());
    }
}

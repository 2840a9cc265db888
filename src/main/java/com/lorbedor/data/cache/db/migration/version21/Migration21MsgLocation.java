package com.lorbedor.data.cache.db.migration.version21;

import com.lorbedor.data.model.local.chat.MsgLocation;
import com.lorbedor.data.model.local.chat.MsgLocation_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgLocation 增加地图图片 map
 */
public class Migration21MsgLocation extends AlterTableMigration<MsgLocation> {

    public Migration21MsgLocation() {
        super(MsgLocation.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, MsgLocation_Table.map.toString());
    }
}

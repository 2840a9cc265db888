package com.lorbedor.data.cache.db.migration.version22;

import com.lorbedor.data.model.local.chat.MsgCard;
import com.lorbedor.data.model.local.chat.MsgCard_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * MsgCard 增加扩展信息 extra
 */
public class Migration22MsgCard extends AlterTableMigration<MsgCard> {

    public Migration22MsgCard() {
        super(MsgCard.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, MsgCard_Table.extra.toString());
    }
}

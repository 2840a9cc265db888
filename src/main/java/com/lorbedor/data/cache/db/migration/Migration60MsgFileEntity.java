/*
 * Adds a TEXT thumbs column to the MsgFileEntity table through an alter-table migration queued in
 * onPreMigrate. File rows stored before it runs carry null in the new column.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.MsgFileEntity_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class Migration60MsgFileEntity extends AlterTableMigration<MsgFileEntity> {

    public Migration60MsgFileEntity(){
        super(MsgFileEntity.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, MsgFileEntity_Table.thumbs.toString());
    }
}

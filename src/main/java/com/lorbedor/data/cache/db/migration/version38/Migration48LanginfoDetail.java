package com.lorbedor.data.cache.db.migration.version38;

import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.LangInfoDetail_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * LangInfoDetail 增加字段 lang
 */
public class Migration48LanginfoDetail extends AlterTableMigration<LangInfoDetail> {

    public Migration48LanginfoDetail() {
        super(LangInfoDetail.class);
    }

    /**
     * The columns are queued here and added by the base migrate step; existing rows hold NULL in them.
     */
    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.INTEGER, LangInfoDetail_Table.lang.toString());
    }
}

/*
 * Adds a TEXT langCode column to the LangInfoDetail table, which getAppLangDetailFromLocalByLang
 * filters on. Rows cached before this migration hold null there and so match no language-code
 * equality filter.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.lorbedor.data.model.net.app.LangInfoDetail_Table;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * langInfoDetail新增langCode字段用来区分多语言
 */
public class Migration54LangInfoDetail extends AlterTableMigration<LangInfoDetail> {

    public Migration54LangInfoDetail(){
        super(LangInfoDetail.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, LangInfoDetail_Table.langCode.toString());
    }
}

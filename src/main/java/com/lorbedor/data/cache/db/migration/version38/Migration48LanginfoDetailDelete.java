package com.lorbedor.data.cache.db.migration.version38;

import com.lorbedor.data.model.net.app.LangInfoDetail;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 清空LangInfoDetail：旧的翻译缓存不区分语言，升级后重新下载
 */
public class Migration48LanginfoDetailDelete extends BaseMigration {

    /**
     * Only the rows go; the table stays, so the version 48 column migration that runs next finds
     * it empty.
     */
    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("DELETE FROM " + FlowManager.getModelAdapter(LangInfoDetail.class).getTableName());
    }
}

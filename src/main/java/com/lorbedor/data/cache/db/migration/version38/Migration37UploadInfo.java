/*
 * Empties both upload tables during the upgrade by deleting every row in them. The tables and
 * their columns stay in place. Each table name is read from its DBFlow model adapter, so the
 * statements follow the names the models declare.
 */
package com.lorbedor.data.cache.db.migration.version38;

import com.lorbedor.data.cache.file.UploadInfoFile;
import com.lorbedor.data.cache.file.UploadedInfoFile;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 上传列表的存储格式变了，清空旧的上传记录
 */
public class Migration37UploadInfo extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        // Uploads are cleared first and finished uploads second; neither statement has a WHERE
        // clause, so no row survives.
        database.execSQL("DELETE FROM " + FlowManager.getModelAdapter(UploadInfoFile.class).getTableName());
        database.execSQL("DELETE FROM " + FlowManager.getModelAdapter(UploadedInfoFile.class).getTableName());
    }
}

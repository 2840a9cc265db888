/*
 * Adds two indexes to the SessionMsgEntity table during the upgrade. It takes each index's
 * creation statement from the generated index_sessionId and index_time definitions and runs it on
 * the database being migrated.
 */
package com.lorbedor.data.cache.db.migration.version25;

import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * SessionMsgEntity 增加 sessionId 和 time 索引，加快按会话、按时间读取消息
 */
public class Migration25SessionMsgEntity extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        // The SQL comes from the generated table class, so it follows the index definitions
        // declared on the model.
        database.execSQL(SessionMsgEntity_Table.index_sessionId.getIndex().getQuery());
        database.execSQL(SessionMsgEntity_Table.index_time.getIndex().getQuery());
    }
}

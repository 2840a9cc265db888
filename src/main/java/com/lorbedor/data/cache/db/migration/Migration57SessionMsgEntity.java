/*
 * Drops and recreates the SessionMsgEntity table from the creation query DBFlow generates for the
 * model, which discards every stored message row. It then recreates the sessionId index. Foreign
 * key enforcement is switched off for the rebuild and switched back on at the end.
 */
package com.lorbedor.data.cache.db.migration;

import com.lorbedor.data.model.local.chat.SessionMsgEntity;
import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.dalteza.assist.L;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class Migration57SessionMsgEntity extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        database.execSQL("PRAGMA foreign_keys=OFF");
        ModelAdapter<SessionMsgEntity> modelAdapter = FlowManager.getModelAdapter(SessionMsgEntity.class);
        //第一步，删除表
        database.execSQL("DROP TABLE IF EXISTS " + modelAdapter.getTableName());
        //第二步，重新创建表
        database.execSQL(modelAdapter.getCreationQuery());
        //第三步，重新创建索引
        try {
            L.d("索引语句" + SessionMsgEntity_Table.index_sessionId.getIndex().getQuery());
            // A failure to build the index is only printed, so the migration still finishes with
            // the table recreated but without that index.
            database.execSQL(SessionMsgEntity_Table.index_sessionId.getIndex().getQuery());
        }catch (Exception e){
            e.printStackTrace();
        }
        database.execSQL("PRAGMA foreign_keys=ON");
        L.d("SessionMsgEntity数据库迁移成功");
    }
}

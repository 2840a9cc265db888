/*
 * Creates the sessionId index on the session message table once per install, on a single
 * background thread. A private SharedPreferences flag records success, so later calls return at
 * once without queuing work. If creating the index throws, the flag is not written and the next
 * call tries again. A failure to write the flag is ignored, which also only leads to a retry.
 */
package com.lorbedor.data.cache.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbedor.data.model.local.chat.SessionMsgEntity_Table;
import com.dalteza.assist.L;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbIndexWarmup {
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    private static final String SP_NAME = "db_warmup";
    private static final String KEY_IDX_V55_DONE = "idx_built_v55";

    public static void runOnceInBackground(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.getBoolean(KEY_IDX_V55_DONE, false)) return;

        IO.execute(() -> {
            try {
                // 索引（或列组合）只需创建一次
                try { SessionMsgEntity_Table.index_sessionId.createIfNotExists(); L.d("SessionMsgEntity_Table.index_sessionId.createIfNotExists()"); } catch (Exception e) {L.d("SessionMsgEntity_Table.index_sessionId.createIfNotExists() err:" + e.getMessage()); return;}

            } catch (Throwable t) {
                // 发生严重错误时不记录完成标记
                return;
            }
            try {
                // commit() writes synchronously, which is acceptable because this runs on the
                // single worker thread and not on the caller's thread.
                sp.edit().putBoolean(KEY_IDX_V55_DONE, true).commit();
            } catch (Throwable t) {
                // 写入标记失败时忽略，下次启动会重试
            }
        });
    }

}

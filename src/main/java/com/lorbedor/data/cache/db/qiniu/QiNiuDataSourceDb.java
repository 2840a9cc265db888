package com.lorbedor.data.cache.db.qiniu;

import com.lorbedor.data.cache.db.DbHelper;
import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import com.lorbedor.data.model.local.QiNiuInfo;

import java.util.List;

/**
 * Upload tokens kept in the QiNiuInfo table (one per upload type and server type).
 */
public class QiNiuDataSourceDb implements IQiNiuDataSource {

    private final DbHelper mDbHelper;

    public QiNiuDataSourceDb(DbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    @Override
    public boolean saveQiNiuInfoList(List<QiNiuInfo> qiNiuInfos) {
        return mDbHelper.save(QiNiuInfo.class, qiNiuInfos);
    }
}

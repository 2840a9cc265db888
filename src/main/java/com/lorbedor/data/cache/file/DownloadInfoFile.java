package com.lorbedor.data.cache.file;

import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * The download list of a user, kept as JSON in one row.
 */
@Table(database = LorbedorDB.class)
public class DownloadInfoFile extends BaseDbModel {

    @PrimaryKey
    @Column
    public int id = 1;
    @Column
    public String content;
}

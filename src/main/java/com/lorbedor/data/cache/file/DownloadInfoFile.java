package com.lorbedor.data.cache.file;

import com.lorbedor.data.model.local.base.BaseDbModel;

/**
 * The download list of a user, kept as JSON in one row.
 */
public class DownloadInfoFile extends BaseDbModel {

    public int id = 1;
    public String content;
}

package com.lorbedor.data.cache.file;

import com.lorbedor.data.model.local.base.BaseDbModel;

/**
 * The finished downloads of a user, kept as JSON in one row.
 */
public class DownloadedInfoFile extends BaseDbModel {

    public int id = 1;
    public String content;
}

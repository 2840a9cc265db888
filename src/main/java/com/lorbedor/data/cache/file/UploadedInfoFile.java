package com.lorbedor.data.cache.file;

import com.lorbedor.data.model.local.base.BaseDbModel;

/**
 * The finished uploads of a user, kept as JSON in one row.
 */
public class UploadedInfoFile extends BaseDbModel {

    public int id = 1;
    public String content;
}

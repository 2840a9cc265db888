package com.lorbedor.data.model.net.apk;

/**
 * A worksheet of an app with its file count (app file list).
 */
public class AppEntityData {

    public String worksheetId;
    public String name;
    public int count;
}

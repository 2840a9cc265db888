/*
 * File attached to a message, stored in its own ORMLite table with a generated key, a length and a
 * thumbnail, plus an upload record kept only in memory.
 */
package com.lorbedor.app.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lorbedor.app.models.File;

import java.io.Serializable;

/**
 * Description MsgEntity中的文件
 */
@DatabaseTable
public class FileEntity extends File implements Serializable, Cloneable {

    /**
     * ORMLite fills this in on insert, so an object that has not been saved still holds 0.
     */
    @DatabaseField(generatedId = true)
    public int _id;
    
    /**
     * 保存文件长度
     */
    @DatabaseField
    private int len;

    @DatabaseField
    private String thumb;

    /**
     * Has no DatabaseField annotation, so it is never written to the table.
     */
    private UploadInfo uploadInfo;

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    /**
     * Made callable from this package; MsgEntity.clone uses it to copy a message's files.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

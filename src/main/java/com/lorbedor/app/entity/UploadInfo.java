/*
 * A file queued for upload, extending LoadInfo with Qiniu properties, own-cloud node data and a
 * usable value. It is built from a name, a local path and a server type, and takes its id and
 * length from the path.
 */
package com.lorbedor.app.entity;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.models.QiNiuInfo;

import java.io.File;
import java.io.Serializable;

/**
 * Description 上传文件
 */
public class UploadInfo extends LoadInfo implements Serializable {

    /**
     * 七牛文件属性
     */
    @JSONField(serialize = false)
    private QiNiuInfo qiNiuInfo;

    /**
     * 自有云文件属性
     */
    private FileNode fileNode;

    /**
     * Starts at -1 and, like qiNiuInfo, is left out when fastjson serializes this object.
     */
    @JSONField(serialize = false)
    private long usable = -1;

    public UploadInfo() {

    }

    public UploadInfo(@NonNull String name, @NonNull String filePath, LoadInfo.ServerType serverType) {
        this.name = name;
        this.filePath = filePath;
        this.serverType = serverType;
        // The id is the current time in milliseconds followed by the path, so the same path added
        // in different milliseconds gets different ids.
        id = System.currentTimeMillis() + filePath;
        // File.length returns 0 for a missing file, and sizes above Integer.MAX_VALUE wrap around
        // in the int cast.
        length = (int) new File(filePath).length();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares ids only.
        return obj instanceof UploadInfo && id.equals(((UploadInfo) obj).id);
    }

    public QiNiuInfo getQiNiuInfo() {
        return qiNiuInfo;
    }

    public void setQiNiuInfo(QiNiuInfo qiNiuInfo) {
        this.qiNiuInfo = qiNiuInfo;
    }

    public FileNode getFileNode() {
        return fileNode;
    }

    public void setFileNode(FileNode fileNode) {
        this.fileNode = fileNode;
    }

    public long getUsable() {
        return usable;
    }

    public void setUsable(long usable) {
        this.usable = usable;
    }
}

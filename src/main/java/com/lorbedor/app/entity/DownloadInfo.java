/*
 * Describes a file to download, adding to LoadInfo a source value, position, parent id, hash and a
 * child list that is created on first use, so one entry can hold others. Entries sort with folders
 * first and are equal when their ids match.
 */
package com.lorbedor.app.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description 下载文件
 */
public class DownloadInfo extends LoadInfo implements Serializable, Comparable<DownloadInfo> {

    private int from;
    private String position;
    private String parentId;
    private String hash;

    private List<DownloadInfo> downloadInfoList;

    public DownloadInfo() {
    }

    public DownloadInfo(String url, String name) {
        // Delegates with every optional value null or 0, so the full constructor supplies the id
        // and the empty strings.
        this(url, name, null, null, null, 0, null, null);
    }

    public DownloadInfo(String url, String name, String position, String id, String parentId, int len, String hash, String thumbnail) {
        // With no id given, the current time in milliseconds becomes the id. Null position and
        // parentId become empty strings, while hash and thumbnail may stay null.
        this.id = id == null ? System.currentTimeMillis() + "" : id;
        this.url = url;
        this.name = name;
        this.length = len;
        this.position = position == null ? "" : position;
        this.parentId = parentId == null ? "" : parentId;
        this.hash = hash;
        this.thumbnail = thumbnail;
    }

    @Override
    public int compareTo(DownloadInfo downloadInfo) {
        // The arguments are swapped so folders sort first: if this is a file and the other is a
        // folder, compare(true, false) returns 1 and this goes after it.
        return Boolean.compare(downloadInfo.folder, folder);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on id, compared with the other entry's getId().
        return obj instanceof DownloadInfo && id.equals(((DownloadInfo) obj).getId());
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public List<DownloadInfo> getDownloadInfoList() {
        // Created on first access, so callers can add children without a null check. A list passed
        // to setDownloadInfoList is returned as given.
        if (downloadInfoList == null) {
            downloadInfoList = new ArrayList<>();
        }
        return downloadInfoList;
    }

    public void setDownloadInfoList(List<DownloadInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
    }
}

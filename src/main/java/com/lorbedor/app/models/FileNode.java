package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * A file or folder of the file centre: id, name, type (a folder, a file…; -1 for the virtual
 * top nodes "all files" and "my files"), stored path, size in bytes, star (1 starred), and the
 * paging of its children while it is the open folder.
 */
public class FileNode implements Serializable {

    public static final int TYPE_FOLDER = 1;
    public static final int TYPE_FILE = 2;

    private String id;
    private String name;
    private int type;
    private String file_path;
    private long size;
    private int star;
    private String parentId;
    private int pageIndex;
    private int pageSize = 20;
    private boolean hasMoreData = true;

    public FileNode() {
    }

    public FileNode(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFolder() {
        return type == TYPE_FOLDER || type == -1;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }
}

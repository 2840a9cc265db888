/*
 * Bundles one listing: the files, and the folders split into a top group and a hidden group, all
 * kept as list references.
 */
package com.lorbedor.app.models;

import java.util.List;

/**
 * file列表和folder列表的封装
 */
public class FolderFiles extends BaseModel {
    private List<FFile> fFiles;
    private List<Folder> topFolders;
    private List<Folder> hiddenFolders;

    /**
     * Takes src's three list references rather than copies, so later changes to src's lists show
     * here too; src must not be null.
     */
    public void copy(FolderFiles src) {
        this.fFiles = src.getfFiles();
        this.topFolders = src.getTopFolders();
        this.hiddenFolders = src.getHiddenFolders();
    }

    /**
     * Sets all three lists to null, so the getters return null until new lists are set.
     */
    public void clear() {
        this.fFiles = null;
        this.topFolders = null;
        this.hiddenFolders = null;
    }

    public List<FFile> getfFiles() {
        return fFiles;
    }

    public void setfFiles(List<FFile> fFiles) {
        this.fFiles = fFiles;
    }

    public List<Folder> getTopFolders() {
        return topFolders;
    }

    public void setTopFolders(List<Folder> topFolders) {
        this.topFolders = topFolders;
    }

    public List<Folder> getHiddenFolders() {
        return hiddenFolders;
    }

    public void setHiddenFolders(List<Folder> hiddenFolders) {
        this.hiddenFolders = hiddenFolders;
    }

    @Override
    public String toString() {
        return "FolderFiles{" +
                "fFiles=" + fFiles +
                ", topFolders=" + topFolders +
                ", hiddenFolders=" + hiddenFolders +
                '}';
    }
}

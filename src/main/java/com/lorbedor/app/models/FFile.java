/*
 * File entry extending BaseModel with an id, a name, a userID, an int sort and a list of Folder
 * objects, all behind plain getters and setters.
 */
package com.lorbedor.app.models;

import java.util.List;

public class FFile extends BaseModel{

    private String fFileID;
    private String fFileName;
    private String userID;
    private int sort;
    private List<Folder> folders;

    public String getfFileID() {
        return fFileID;
    }

    public void setfFileID(String fFileID) {
        this.fFileID = fFileID;
    }

    public String getfFileName() {
        return fFileName;
    }

    public void setfFileName(String fFileName) {
        this.fFileName = fFileName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public List<Folder> getFolders() {
        return folders;
    }

    /**
     * Keeps the list that is passed in, not a copy.
     */
    public void setFolders(List<Folder> folders) {
        this.folders = folders;
    }

    /**
     * Leaves out the inherited _id. The folders field prints through the list's own toString, so
     * each Folder appears as Folder.toString renders it, or as null when no list has been set.
     */
    @Override
    public String toString() {
        return "FFile{" +
                "fFileID='" + fFileID + '\'' +
                ", fFileName='" + fFileName + '\'' +
                ", userID='" + userID + '\'' +
                ", sort=" + sort +
                ", folders=" + folders +
                '}';
    }

}

/*
 * A plain holder for a file's location, kept as a folder and a name in two separate fields;
 * nothing here joins them into a path or checks that the file exists.
 */
package com.lorbedor.app.entity;

import java.io.Serializable;

/**
 * A local file picked for a vote option: its folder and name.
 */
public class FileInfo implements Serializable {
    private String fileDir;
    private String fileName;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public FileInfo() {
    }

    public FileInfo(String fileDir, String fileName) {
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;
import com.lorbedor.app.entity.FileEntity;

import java.io.Serializable;

/**
 * The body of a chat message: its text (con) and, for a picture, voice or file, the file.
 */
public class Msg implements Serializable {

    @DatabaseField
    private String con;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private FileEntity files;

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public FileEntity getFiles() {
        return files;
    }

    public void setFiles(FileEntity files) {
        this.files = files;
    }
}

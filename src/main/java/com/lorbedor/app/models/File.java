package com.lorbedor.app.models;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A file carried by a chat message or a post: name, address, size in bytes, and the local copy
 * (path) while it is being sent.
 */
public class File implements Serializable {

    @DatabaseField
    private String name;
    @DatabaseField
    private String url;
    @DatabaseField
    private long size;
    @DatabaseField
    private String path;
    /** Qiniu key of an uploaded file (an emoji sent as a picture carries its own key). */
    @DatabaseField
    private String key;
    /** Set on a picture that is one of the built-in emoji, sent as an image. */
    @DatabaseField
    public boolean isEmotion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

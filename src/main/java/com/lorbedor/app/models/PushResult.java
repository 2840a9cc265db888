package com.lorbedor.app.models;

import java.io.Serializable;

/**
 * What a push notification points at: its type, the network (project) it belongs to, the item
 * (entityid), a link and the text.
 */
public class PushResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String projectid;
    private String entityid;
    private String url;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProjectid() {
        return projectid;
    }

    public void setProjectid(String projectid) {
        this.projectid = projectid;
    }

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

package com.lorbedor.app.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A card message: a post, task, schedule, vote… shared into a chat (md names the module,
 * entityid the item), or a link with its title.
 */
@DatabaseTable
public class MsgCard implements Serializable {

    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    private String entityid;
    @DatabaseField
    private String md;
    @DatabaseField
    private String url;
    @DatabaseField
    private String title;

    public String getEntityid() {
        return entityid;
    }

    public void setEntityid(String entityid) {
        this.entityid = entityid;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

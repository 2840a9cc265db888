/*
 * A DBFlow table row keyed by id that stores the translated name, description, record name and
 * hint text of one app item. appId and appLangId tie the row to its app and to the app language
 * the texts belong to.
 */
package com.lorbedor.data.model.net.app;

import com.lorbedor.data.model.local.base.BaseDbModel;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * Translated texts of one item of an app (name, description, record name, hint) for an app language.
 */
@Table(database = LorbedorDB.class)
public class LangInfoData extends BaseDbModel {

    /**
     * The sole primary key, so each set of item texts is told apart only by this id.
     */
    @PrimaryKey
    @Column
    public String id;
    /**
     * These texts are private and are read and changed only through the plain getters and setters
     * below, which add no checks or conversion.
     */
    private String name;
    private String description;
    private String recordName;
    private String hintText;
    private String appId;
    private String appLangId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppLangId() {
        return appLangId;
    }

    public void setAppLangId(String appLangId) {
        this.appLangId = appLangId;
    }
}

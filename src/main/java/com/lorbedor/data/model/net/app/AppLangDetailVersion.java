/*
 * A DBFlow table row in LorbedorDB recording which translation version of an app's language is
 * cached, keyed by a generated id, with accessors for the app id, language id and version.
 */
package com.lorbedor.data.model.net.app;

import com.lorbedor.data.model.local.base.BaseDbModel;
import java.util.UUID;
import com.lorbedor.data.cache.db.LorbedorDB;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;

/**
 * Which version of an app language's translations is cached.
 */
@Table(database = LorbedorDB.class)
public class AppLangDetailVersion extends BaseDbModel {

    /**
     * Each new instance gets a fresh random UUID as its key, so two objects built for the same app
     * and language carry different keys unless id is set from a stored row.
     */
    @PrimaryKey
    @Column
    public String id = UUID.randomUUID().toString();
    private String appId;
    private String appLangId;
    private long version;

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

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}

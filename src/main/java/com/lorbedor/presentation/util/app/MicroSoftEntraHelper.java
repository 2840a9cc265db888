/*
 * Process-wide singleton holding the last login project id. The id is loaded from preferences
 * once, when the instance is created, and persisted again by saveToLocal. getInstance uses
 * double-checked locking on a volatile field.
 */
package com.lorbedor.presentation.util.app;

import android.text.TextUtils;

import com.lorbedor.app.common.LorbedorApp;

public class MicroSoftEntraHelper {

    private static volatile MicroSoftEntraHelper instance;

    private String mLastLoginProjectId;

    private MicroSoftEntraHelper() {
        // Read only once here, so preference changes made elsewhere are not seen by an existing
        // instance.
        mLastLoginProjectId = LorbedorApp.getInstance().getApplicationComponent().preferenceManager().get("LAST_MICRO_SOFT_ENTRA_PROJECT_ID", "");
    }

    public static MicroSoftEntraHelper getInstance() {
        if (instance == null) {
            synchronized (MicroSoftEntraHelper.class) {
                if (instance == null) {
                    instance = new MicroSoftEntraHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the singleton without taking the lock.
     */
    public static void setInstance(MicroSoftEntraHelper instance) {
        MicroSoftEntraHelper.instance = instance;
    }

    public String getLastLoginProjectId() {
        return mLastLoginProjectId;
    }

    public void setLastLoginProjectId(String lastLoginProjectId) {
        mLastLoginProjectId = lastLoginProjectId;
    }

    public void saveToLocal(String lastProjectId) {
        setLastLoginProjectId(lastProjectId);
        // An empty or null id updates memory only, so the stored value stays and is reloaded by
        // any new instance.
        if (!TextUtils.isEmpty(mLastLoginProjectId)) {
            LorbedorApp.getInstance().getApplicationComponent().preferenceManager().put("LAST_MICRO_SOFT_ENTRA_PROJECT_ID", mLastLoginProjectId);
        }
    }
}

/*
 * Carries a chosen app's id, name and project, tagged with the requesting class and id so that
 * listeners can pick out replies meant for them.
 */
package com.lorbedor.presentation.ui.app.event;

import android.text.TextUtils;

public class EventSelectApp {

    public Class mClass;
    public String mId;
    public String appId;
    public String appName;

    public String projectId;

    public EventSelectApp() {
    }

    public EventSelectApp(Class mClass, String id, String appId, String appName, String projectId) {
        this.mClass = mClass;
        this.mId = id;
        this.appId = appId;
        this.appName = appName;
        this.projectId = projectId;
    }

    /**
     * Returns false when no class was set; ids match when both are null, because TextUtils.equals
     * treats two nulls as equal.
     */
    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}

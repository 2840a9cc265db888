/*
 * Reports the outcome of a project selection to the requester named by mClass and mId, and is
 * built through success or cancel; check tests whether an event is addressed to a given class and
 * id.
 */
package com.lorbedor.presentation.ui.app.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Company;

public class EventSelectProject {

    public boolean cancelled;
    public Class mClass;
    public String mId;

    public String projectId;

    public Company company;

    public String projectName;
    public boolean syncWorkbench;


    public EventSelectProject() {
    }

    /**
     * Fills the requester and project fields; company and syncWorkbench are left at their
     * defaults.
     */
    public static EventSelectProject success(Class clazz, String id, String projectId, String projectName) {
        EventSelectProject eventSelectCompany = new EventSelectProject();
        eventSelectCompany.mClass = clazz;
        eventSelectCompany.mId = id;
        eventSelectCompany.projectId = projectId;
        eventSelectCompany.projectName = projectName;
        eventSelectCompany.cancelled = false;
        return eventSelectCompany;
    }

    /**
     * Sets only the requester fields and cancelled, leaving projectId and projectName null.
     */
    public static EventSelectProject cancel(Class clazz, String id) {
        EventSelectProject eventSelectCompany = new EventSelectProject();
        eventSelectCompany.mClass = clazz;
        eventSelectCompany.mId = id;
        eventSelectCompany.cancelled = true;
        return eventSelectCompany;
    }

    public boolean check(Class clazz, String id) {
        return mClass != null && mClass.equals(clazz) && TextUtils.equals(mId, id);
    }
}

/*
 * Carries the chosen roles in mDataList for screen class mClass and id mId.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.local.ProjectRole;
import java.util.ArrayList;

/**
 * Organisation roles chosen.
 */
public class EventSelectProjectRoles {
    public Class mClass;
    public String mId;
    public ArrayList<ProjectRole> mDataList;

    public EventSelectProjectRoles(Class clazz, String id, ArrayList<ProjectRole> dataList) {
        this.mClass = clazz;
        this.mId = id;
        this.mDataList = dataList;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        // Class.equals is identity, so a subclass does not match. Because TextUtils.equals is
        // null-safe, a null mId matches only a null id.
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

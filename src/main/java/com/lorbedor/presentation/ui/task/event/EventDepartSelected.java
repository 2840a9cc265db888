package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.SelectDepartment;

import java.util.ArrayList;

/**
 * Departments picked in the department selector, addressed to the screen (class + id) that opened it.
 */
public class EventDepartSelected {
    public Class mClass;
    public String mId;
    public ArrayList<SelectDepartment> mDepartments;

    public EventDepartSelected(Class clazz, String id, ArrayList<SelectDepartment> departments) {
        mClass = clazz;
        mId = id;
        mDepartments = departments;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

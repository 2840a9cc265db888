package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.CompanyJob;

import java.util.ArrayList;

/**
 * Positions picked in the position picker, addressed to the screen (class + row id) that opened it.
 */
public class EventSelectJobs {
    public Class mClass;
    public String mRowId;
    public ArrayList<CompanyJob> mJobs;

    public EventSelectJobs(Class clazz, String rowId, ArrayList<CompanyJob> jobs) {
        mClass = clazz;
        mRowId = rowId;
        mJobs = jobs;
    }

    public boolean check(Class c, String rowId) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mRowId, rowId);
    }
}

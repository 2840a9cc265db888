package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.task.ProvinceCity;

/**
 * The area picked in the area picker, addressed to the screen (class + row id) that opened it.
 */
public class EventSelectedArea {
    public Class mClass;
    public String mRowId;
    public ProvinceCity mProvinceCity;

    public EventSelectedArea(Class clazz, String rowId, ProvinceCity provinceCity) {
        mClass = clazz;
        mRowId = rowId;
        mProvinceCity = provinceCity;
    }

    public boolean check(Class c, String rowId) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mRowId == null ? "" : mRowId, rowId == null ? "" : rowId);
    }
}

/*
 * Carries chosen departments addressed only by screen class. checkClass ignores ids, so it is true
 * for any receiver of class mClass, and false for every receiver when mClass is null.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.local.SelectDepartment;
import java.util.ArrayList;

/**
 * Departments chosen for a filter.
 */
public class EventSelectFilterDepartment {
    public Class mClass;
    public ArrayList<SelectDepartment> mDataList;

    public EventSelectFilterDepartment(Class clazz, ArrayList<SelectDepartment> dataList) {
        this.mClass = clazz;
        this.mDataList = dataList;
    }

    public boolean checkClass(Class c) {
        return mClass != null && mClass.equals(c);
    }
}

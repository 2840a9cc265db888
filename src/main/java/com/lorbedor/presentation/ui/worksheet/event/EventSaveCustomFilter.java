/*
 * Carries a filter to be saved: its name, condition items, numeric type and worksheet id, plus
 * mClass naming the sending screen. It has no check method, so receivers compare mClass and
 * workSheetId themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import java.util.ArrayList;

/**
 * Save the conditions entered as a named filter.
 */
public class EventSaveCustomFilter {
    public Class mClass;
    public String name;
    public ArrayList<WorkSheetFilterItem> mWorkSheetFilterItems;
    public int type;
    public String workSheetId;

    public EventSaveCustomFilter(Class clazz, String name, ArrayList<WorkSheetFilterItem> workSheetFilterItems, int type, String workSheetId) {
        this.mClass = clazz;
        this.name = name;
        this.mWorkSheetFilterItems = workSheetFilterItems;
        this.type = type;
        this.workSheetId = workSheetId;
    }
}

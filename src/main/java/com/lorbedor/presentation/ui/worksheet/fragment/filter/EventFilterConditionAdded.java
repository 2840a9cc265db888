package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;

import java.util.ArrayList;

/**
 * A filter condition finished in the add-condition steps, addressed to the screen that opened
 * them (its source id).
 */
public class EventFilterConditionAdded {
    public String mSourceId;
    public int mAddFilterType;
    public WorkSheetFilterItem mItem;

    public EventFilterConditionAdded(String sourceId, int addFilterType, WorkSheetFilterItem item) {
        mSourceId = sourceId;
        mAddFilterType = addFilterType;
        mItem = item;
    }

    /**
     * The condition as a one-item list, the form the filter screens keep their conditions in.
     */
    public ArrayList<WorkSheetFilterItem> asList() {
        ArrayList<WorkSheetFilterItem> list = new ArrayList<>();
        if (mItem != null) {
            list.add(mItem);
        }
        return list;
    }
}

/*
 * Carries a worksheet's loaded filter list with sheetId, and receivers compare sheetId themselves.
 * mNormalFilters is the caller's list, not a copy.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import java.util.ArrayList;

/**
 * The saved filters of a worksheet were loaded.
 */
public class EventNormalFiltersLoaded {
    public ArrayList<WorkSheetFilterList> mNormalFilters;
    public String sheetId;

    public EventNormalFiltersLoaded(ArrayList<WorkSheetFilterList> normalFilters, String sheetId) {
        this.mNormalFilters = normalFilters;
        this.sheetId = sheetId;
    }
}

/*
 * Pairs a worksheet detail with its filter data so both can be passed on as one result.
 */
package com.lorbedor.data.model.net.worksheet;

/**
 * A worksheet detail with its saved filters, loaded together.
 */
public class WorkSheetDetailAndFilter {

    public WorkSheetDetail workSheetDetail;
    public WorkSheetFilterItemData filterItemData;

    public WorkSheetDetailAndFilter() {
    }

    /**
     * Stores both references as given; either may be null.
     */
    public WorkSheetDetailAndFilter(WorkSheetDetail workSheetDetail, WorkSheetFilterItemData filterItemData) {
        this.workSheetDetail = workSheetDetail;
        this.filterItemData = filterItemData;
    }
}

package com.lorbedor.data.model.net.worksheet;

/**
 * One sort order of a rows query.
 */
public class WorkSheetSortBean {

    public String controlId;
    public boolean isAsc;

    public WorkSheetSortBean() {
    }

    public WorkSheetSortBean(String controlId, boolean isAsc) {
        this.controlId = controlId;
        this.isAsc = isAsc;
    }
}

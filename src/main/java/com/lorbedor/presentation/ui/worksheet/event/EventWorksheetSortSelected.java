/*
 * Carries a chosen sort: the control to sort by and the flags mNewAsnc and mIsReset. mClass names
 * the screen, but there is no check helper.
 */
package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A sort chosen for a view.
 */
public class EventWorksheetSortSelected {
    public Class mClass;
    public String mSelectControlId;
    public boolean mNewAsnc;
    public boolean mIsReset;

    public EventWorksheetSortSelected(Class clazz, String selectControlId, boolean newAsnc, boolean isReset) {
        this.mClass = clazz;
        this.mSelectControlId = selectControlId;
        this.mNewAsnc = newAsnc;
        this.mIsReset = isReset;
    }
}

/*
 * Pairs a clicked row button with eventBusId, and has no check method, so receivers compare
 * eventBusId themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;

/**
 * A custom button clicked on a record screen.
 */
public class EventNewWorkSheetBtnClick {
    public String eventBusId;
    public WorkSheetRowBtn workSheetRowBtn;

    public EventNewWorkSheetBtnClick(String eventBusId, WorkSheetRowBtn workSheetRowBtn) {
        this.eventBusId = eventBusId;
        this.workSheetRowBtn = workSheetRowBtn;
    }
}

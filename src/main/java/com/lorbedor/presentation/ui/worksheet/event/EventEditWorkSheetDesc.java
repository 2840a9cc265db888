package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The description of a worksheet was edited.
 */
public class EventEditWorkSheetDesc {
    public String mDesc;

    public EventEditWorkSheetDesc(String desc) {
        this.mDesc = desc;
    }
}

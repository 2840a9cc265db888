package com.lorbedor.presentation.ui.worksheet.event;

/**
 * The number of comments of a worksheet.
 */
public class EventWorkSheetCommentCount {
    public int count;

    public EventWorkSheetCommentCount(int count) {
        this.count = count;
    }
}

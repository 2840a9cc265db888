/*
 * Carries a cover mode code, converType, for the target mId, which receivers compare themselves.
 */
package com.lorbedor.presentation.ui.worksheet.event;

/**
 * A cover display mode chosen.
 */
public class EventSelectCoverMode {
    public String mId;
    public int converType;

    public EventSelectCoverMode(String id, int converType) {
        this.mId = id;
        this.converType = converType;
    }
}

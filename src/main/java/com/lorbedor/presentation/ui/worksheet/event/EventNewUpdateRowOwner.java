/*
 * Pairs a new owner contact with its row id and has no screen filter, so each receiver must check
 * rowId itself.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.local.Contact;

/**
 * The owner of a row changed.
 */
public class EventNewUpdateRowOwner {
    public Contact newOwner;
    public String rowId;

    public EventNewUpdateRowOwner(Contact newOwner, String rowId) {
        this.newOwner = newOwner;
        this.rowId = rowId;
    }
}

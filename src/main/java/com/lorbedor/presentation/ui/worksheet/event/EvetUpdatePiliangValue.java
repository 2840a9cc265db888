package com.lorbedor.presentation.ui.worksheet.event;

/**
 * Values were set on many rows at once.
 */
public class EvetUpdatePiliangValue {

    public EvetUpdatePiliangValue() {
    }
}

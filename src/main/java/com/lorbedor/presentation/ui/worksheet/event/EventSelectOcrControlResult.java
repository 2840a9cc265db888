/*
 * Carries one OCR value for the receiver whose id matches through check, which ignores the class.
 * isHandInput is true when the value was typed by hand.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * An OCR value chosen (or typed) for a field.
 */
public class EventSelectOcrControlResult {
    public String mId;
    public String value;
    public boolean isHandInput;

    public EventSelectOcrControlResult(String id, String value, boolean isHandInput) {
        this.mId = id;
        this.value = value;
        this.isHandInput = isHandInput;
    }

    public boolean check(String id) {
        return TextUtils.equals(mId, id);
    }
}

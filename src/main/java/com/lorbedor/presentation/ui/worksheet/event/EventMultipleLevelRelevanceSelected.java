package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;

/**
 * A value chosen in a multi-level relation field.
 */
public class EventMultipleLevelRelevanceSelected {
    public String mId;
    public Class mClass;
    public String mControlId;
    public String newValue;

    public EventMultipleLevelRelevanceSelected(String id, Class clazz, String controlId, String newValue) {
        this.mId = id;
        this.mClass = clazz;
        this.mControlId = controlId;
        this.newValue = newValue;
    }

    /**
     * True for the id of the screen class c.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

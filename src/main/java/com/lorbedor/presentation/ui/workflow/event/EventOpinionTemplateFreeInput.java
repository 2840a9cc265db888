package com.lorbedor.presentation.ui.workflow.event;

import android.text.TextUtils;

/**
 * The user chose to type the opinion freely instead of picking a template, addressed to the
 * screen class and id that opened the picker.
 */
public class EventOpinionTemplateFreeInput {
    public Class mClass;
    public String mId;

    public EventOpinionTemplateFreeInput(Class clazz, String id) {
        mClass = clazz;
        mId = id;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

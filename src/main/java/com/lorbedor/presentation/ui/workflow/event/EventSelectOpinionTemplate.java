package com.lorbedor.presentation.ui.workflow.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.workflow.OpinionTemplate;

/**
 * An opinion template picked in WorkFlowSelectTemplateActivity, addressed to the screen class and
 * id that opened the picker.
 */
public class EventSelectOpinionTemplate {
    public Class mClass;
    public String mId;
    public OpinionTemplate opinionTemplate;

    public EventSelectOpinionTemplate(Class clazz, String id, OpinionTemplate opinionTemplate) {
        mClass = clazz;
        mId = id;
        this.opinionTemplate = opinionTemplate;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

package com.lorbedor.presentation.ui.task.event;

import android.text.TextUtils;

/**
 * The HTML saved in the rich text editor, addressed to the screen (class + id) that opened it;
 * mControlId names the worksheet control when a record field was edited.
 */
public class EventRichEditorResult {
    public Class mClass;
    public String mId;
    public String mControlId;
    public String mContent;

    public EventRichEditorResult(Class clazz, String id, String controlId, String content) {
        mClass = clazz;
        mId = id;
        mControlId = controlId;
        mContent = content;
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

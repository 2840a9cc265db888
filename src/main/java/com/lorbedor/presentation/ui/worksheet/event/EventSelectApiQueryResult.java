/*
 * Carries a chosen API lookup result for field mControl, plus mQueryMap, addressed to screen class
 * mClass and id mId. Unlike most sibling events, check takes the id before the class.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.local.worksheet.ApiSearchResult;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import java.util.HashMap;

/**
 * A result chosen from an API lookup field.
 */
public class EventSelectApiQueryResult {
    public String mId;
    public Class mClass;
    public WorksheetTemplateControl mControl;
    public ApiSearchResult mApiSearchResult;
    public HashMap<String, Object> mQueryMap;

    public EventSelectApiQueryResult(String id, Class clazz, WorksheetTemplateControl control, ApiSearchResult apiSearchResult, HashMap<String, Object> queryMap) {
        this.mId = id;
        this.mClass = clazz;
        this.mControl = control;
        this.mApiSearchResult = apiSearchResult;
        this.mQueryMap = queryMap;
    }

    /**
     * True for the id of the screen class c.
     */
    public boolean check(String id, Class c) {
        // Class.equals is identity, so a subclass of the target screen does not match, and a null
        // mClass never matches.
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

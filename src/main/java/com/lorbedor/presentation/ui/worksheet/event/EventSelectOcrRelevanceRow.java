package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import java.util.ArrayList;

/**
 * Rows chosen among OCR matches.
 */
public class EventSelectOcrRelevanceRow {
    public Class mClass;
    public String mId;
    public ArrayList<Integer> selectPosition;

    public EventSelectOcrRelevanceRow(Class clazz, String id, ArrayList<Integer> selectPosition) {
        this.mClass = clazz;
        this.mId = id;
        this.selectPosition = selectPosition;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.net.worksheet.RowDetailData;

/**
 * Create a new row from this row.
 */
public class EventWorkSheetRowReCreate {
    public String mRowId;
    public Class mClass;
    public String mId;
    public RowDetailData mRowDetailData;

    public EventWorkSheetRowReCreate(String rowId, Class clazz, String id, RowDetailData rowDetailData) {
        this.mRowId = rowId;
        this.mClass = clazz;
        this.mId = id;
        this.mRowDetailData = rowDetailData;
    }

    /**
     * True for the id of the screen class c.
     */
    public boolean check(String id, Class c) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

/*
 * Carries a chosen row button with its row id and row data, addressed to screen class mClass and
 * id mId. check takes the id first and the class second, the reverse of EventRowInput.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.text.TextUtils;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.RowDetailData;

/**
 * A custom button chosen for a row.
 */
public class EventWorkSheetBtnClick {
    public String mRowId;
    public WorkSheetRowBtn mBtn;
    public Class mClass;
    public String mId;
    public RowDetailData mRowDetailData;

    public EventWorkSheetBtnClick(String rowId, WorkSheetRowBtn btn, Class clazz, String id, RowDetailData rowDetailData) {
        this.mRowId = rowId;
        this.mBtn = btn;
        this.mClass = clazz;
        this.mId = id;
        this.mRowDetailData = rowDetailData;
    }

    /**
     * True for the id of the screen class c.
     */
    public boolean check(String id, Class c) {
        // Class.equals is identity, so a subclass of c gives false, as does a null mClass.
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}

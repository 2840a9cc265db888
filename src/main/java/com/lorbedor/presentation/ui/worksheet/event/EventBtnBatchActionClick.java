package com.lorbedor.presentation.ui.worksheet.event;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import java.util.ArrayList;

/**
 * The custom buttons offered for the selected rows of a view.
 */
public class EventBtnBatchActionClick {
    public String mViewId;
    public ArrayList<WorkSheetRowBtn> mBtns;

    public EventBtnBatchActionClick(String viewId, ArrayList<WorkSheetRowBtn> btns) {
        this.mViewId = viewId;
        this.mBtns = btns;
    }
}

/*
 * Bundles a record's detail, its worksheet, its custom buttons and its app so that all four can be
 * handed on as one result.
 */
package com.lorbedor.data.model.net.worksheet;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.app.AppDetailData;
import java.util.ArrayList;

/**
 * A record with its worksheet, custom buttons and app, loaded together.
 */
public class RowDetailBtns {

    public RowDetailData mRowDetailData;
    public WorkSheetDetail mWorkSheetDetail;
    public ArrayList<WorkSheetRowBtn> mWorkSheetRowBtns;
    public AppDetailData mAppDetailData;

    public RowDetailBtns() {
    }

    /**
     * The references are stored as given, with no copying of the button list.
     */
    public RowDetailBtns(RowDetailData rowDetailData, WorkSheetDetail workSheetDetail, ArrayList<WorkSheetRowBtn> workSheetRowBtns, AppDetailData appDetailData) {
        this.mRowDetailData = rowDetailData;
        this.mWorkSheetDetail = workSheetDetail;
        this.mWorkSheetRowBtns = workSheetRowBtns;
        this.mAppDetailData = appDetailData;
    }
}

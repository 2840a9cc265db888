/*
 * Presenter for the shot list preview screen; it stores the worksheet view data passed to its
 * constructor and adds no methods of its own.
 */
package com.lorbedor.presentation.ui.camera2.presenter;

import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.base.IBaseView;

public class Camera2PicListPreviewPresenter<T extends IBaseView> extends BasePresenter<T> implements ICamera2PicListPreviewPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public Camera2PicListPreviewPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }
}

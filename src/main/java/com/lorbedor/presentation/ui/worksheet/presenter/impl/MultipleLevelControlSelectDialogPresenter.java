/*
 * Loads one worksheet's detail and passes it to the multi-level control selection dialog view
 * through renderDetail. The request goes through the shared common RxUtil transformer and is bound
 * to the presenter's destroy event.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IMultipleLevelControlSelectDialogPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IMultipleLevelControlSelectDialogView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class MultipleLevelControlSelectDialogPresenter<T extends IMultipleLevelControlSelectDialogView> extends BasePresenter<T> implements IMultipleLevelControlSelectDialogPresenter {

    private final WorksheetViewData mWorkSheetViewdata;

    public MultipleLevelControlSelectDialogPresenter(WorksheetViewData workSheetViewdata) {
        mWorkSheetViewdata = workSheetViewdata;
    }

    @Override
    public void getWorkSheetDetail(String projectId, String workSheetId) {
        // workSheetId is passed first and projectId third, and both flags are true.
        mWorkSheetViewdata.getAppWorkSheetDetailInfo(workSheetId, true, projectId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderDetail(workSheetDetail);
                    }
                });
    }
}

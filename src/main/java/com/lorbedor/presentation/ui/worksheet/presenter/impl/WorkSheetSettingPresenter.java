/*
 * Backs a worksheet settings screen: loads the worksheet detail, edits its name, description or
 * button name, and deletes it. The three edits share edit(), which adds the dialog and destroy
 * transformers. On a true result edit() posts an optional bus event and then calls editSuccess.
 * Only the description edit supplies an event. deleteWorksheet posts EventDeleteWorksheet before
 * deleteSuccess. The presenter keeps no state between calls beyond its injected data sources.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetDesc;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetSettingPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetSettingView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Observable;

public class WorkSheetSettingPresenter<T extends IWorkSheetSettingView> extends BasePresenter<T> implements IWorkSheetSettingPresenter {

    private final WorksheetViewData mWorksheetViewData;
    private final APKViewData mApkViewData;
    private final CompanyViewData mCompanyViewData;

    public WorkSheetSettingPresenter(WorksheetViewData worksheetViewData, APKViewData apkViewData, CompanyViewData companyViewData) {
        mWorksheetViewData = worksheetViewData;
        mApkViewData = apkViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getWorkSheetDetail(String worksheetId, String appId) {
        // The detail is requested in the current app language without a dialog, and handed to the
        // view as received, with no null check.
        mWorksheetViewData.getAppWorkSheetDetailInfo(worksheetId, true, appId, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.<WorkSheetDetail>common(mView))
                .compose(this.<WorkSheetDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetDetail>() {
                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderWorkSheetDetail(workSheetDetail);
                    }
                });
    }

    /**
     * Common tail for the edit requests. obs is the pending server call. event, when not null, is
     * posted only after a true result and before editSuccess; a false or null result triggers
     * neither.
     */
    private void edit(Observable<Boolean> obs, final Object event) {
        obs.compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            if (event != null) {
                                MDEventBus.getBus().post(event);
                            }
                            mView.editSuccess();
                        }
                    }
                });
    }

    @Override
    public void editName(String worksheetId, String name) {
        // Name edits pass no event, so only the view learns of the change.
        edit(mWorksheetViewData.editWorkSheetName(worksheetId, name), null);
    }

    @Override
    public void editDesc(String worksheetId, String desc) {
        // The event is built before the request runs and carries the text as passed in. It is
        // posted only if the request returns true.
        edit(mWorksheetViewData.editWorkSheetDec(worksheetId, desc), new EventEditWorkSheetDesc(desc));
    }

    @Override
    public void editBtnName(String worksheetId, String btnName) {
        // Calls the repository directly instead of a WorksheetViewData method, and passes no
        // event.
        edit(mWorksheetViewData.getRepository().editWorkSheetBtnName(worksheetId, btnName), null);
    }

    @Override
    public void deleteWorksheet(final String appId, final String worksheetId, String projectId) {
        // projectId goes only into the request. appId and worksheetId are final because the
        // success callback puts them in the event.
        mWorksheetViewData.deleteWorksheet(worksheetId, projectId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            // The bus event is posted before deleteSuccess is called.
                            MDEventBus.getBus().post(new EventDeleteWorksheet(appId, worksheetId));
                            mView.deleteSuccess();
                        }
                    }
                });
    }
}

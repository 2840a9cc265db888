/*
 * getWorksheets and deleteWorksheet run independently. A successful delete posts the bus event and
 * reports the id to the view, but does not reload the list itself.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Lists an app's worksheets and deletes one; a deletion is posted as EventDeleteWorksheet so the
 * app screens reload.
 */
public class WorksheetListPresenter<T extends IWorksheetListView> extends BasePresenter<T> implements IWorksheetListPresenter {

    private final CompanyViewData mCompanyViewData;
    private final WorksheetViewData mWorksheetViewData;

    public WorksheetListPresenter(CompanyViewData companyViewData, WorksheetViewData worksheetViewData) {
        mCompanyViewData = companyViewData;
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getWorksheets(String appId, String projectId, String appSectionId) {
        mWorksheetViewData.getWorkSheets(appId, projectId, appSectionId)
                .compose(RxUtil.<ArrayList<WorkSheetData>>common(mView))
                .compose(this.<ArrayList<WorkSheetData>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkSheetData>>() {
                    @Override
                    public void onNext(ArrayList<WorkSheetData> workSheetData) {
                        // A null result is replaced with an empty list, so renderWorksheets always
                        // gets a list.
                        mView.renderWorksheets(workSheetData == null ? new ArrayList<WorkSheetData>() : workSheetData);
                    }
                });
    }

    @Override
    public void deleteWorksheet(final String appId, final String worksheetId, String projectId) {
        // Same request and event as the delete in WorkSheetSettingPresenter; projectId goes only
        // into the request.
        mWorksheetViewData.deleteWorksheet(worksheetId, projectId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            // The event is posted before deleteWorksheetSuccess receives the
                            // deleted worksheet's id.
                            MDEventBus.getBus().post(new EventDeleteWorksheet(appId, worksheetId));
                            mView.deleteWorksheetSuccess(worksheetId);
                        }
                    }
                });
    }
}

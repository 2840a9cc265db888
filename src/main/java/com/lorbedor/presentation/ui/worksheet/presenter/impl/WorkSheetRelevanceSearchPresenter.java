/*
 * Loads one page of rows that a relation control can link to, filtered by the typed keywords. The
 * template of the source worksheet (relationControl.mDataSource) and the matching rows are
 * requested in parallel and merged by zip. The merged entity is turned into list entities by
 * WorksheetViewData.generatedMoreRelevanceRowEntity, which are handed to the view with the raw
 * rows. PAGE_SIZE ties the request size to the check that tells the view whether another page may
 * exist.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorkSheetRecordHistoryEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRelevanceSearchPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRelevanceSearchView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func2;

/**
 * Reads the source worksheet's template and the matching rows together, then builds the row
 * entities as the relation field shows them.
 */
public class WorkSheetRelevanceSearchPresenter<T extends IWorkSheetRelevanceSearchView> extends BasePresenter<T> implements IWorkSheetRelevanceSearchPresenter {

    /**
     * It serves both as the requested page size and as the fullness threshold in onNext, so
     * changing it changes both together.
     */
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetRelevanceSearchPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void search(String worksheetId, String rowId, final WorksheetTemplateControl relationControl, String appId, String keywords, final int pageIndex) {
        // zip combines the two sources item by item, so the result waits for the template and the
        // row page. The current row, worksheet and control ids are sent so the search is tied to
        // this relation field.
        Observable.zip(mWorksheetViewData.getAppWorkSheetDetailInfo(relationControl.mDataSource, true, null, true, LanguageUtil.getAppLang(), mView.context()),
                mWorksheetViewData.getWorkSheetRecordHistoryNoGenerate(relationControl.mDataSource, keywords, 1, "", "", null, 1, pageIndex, PAGE_SIZE,
                        false, WorksheetViewData.GET_TYPE_RELATION, null, false, worksheetId, rowId, relationControl.mControlId, appId,
                        relationControl.viewId, null, null, null),
                new Func2<WorkSheetDetail, WorkSheetRecordHistoryEntity, WorkSheetRecordHistoryEntity>() {
                    @Override
                    public WorkSheetRecordHistoryEntity call(WorkSheetDetail detail, WorkSheetRecordHistoryEntity entity) {
                        // The generator needs the field templates to build the displayed entities,
                        // so they are attached to the row entity before it goes downstream.
                        entity.mTemplates = detail.template;
                        return entity;
                    }
                })
                .compose(RxUtil.<WorkSheetRecordHistoryEntity>common(mView))
                .compose(this.<WorkSheetRecordHistoryEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<WorkSheetRecordHistoryEntity>() {
                    // Runs with the zipped entity, which already carries its templates.
                    @Override
                    public void onNext(WorkSheetRecordHistoryEntity entity) {
                        // A new list is built for each page, so entities from earlier pages are
                        // never carried over.
                        ArrayList<WorksheetRecordListEntity> list = new ArrayList<>();
                        mWorksheetViewData.generatedMoreRelevanceRowEntity(list, entity, 1, getString(R.string.unnamed), false, null, relationControl, false);
                        // The last argument is true only when a full page came back. With
                        // PAGE_SIZE 20, 20 entities give true, while 7 give false.
                        mView.renderRows(list, entity.mDatas, pageIndex, list.size() >= PAGE_SIZE);
                    }
                });
    }
}

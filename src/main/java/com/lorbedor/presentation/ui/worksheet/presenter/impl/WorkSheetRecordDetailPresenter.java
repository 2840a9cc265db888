/*
 * Asks WorksheetViewData for a single worksheet row and passes the result to the view's
 * renderRowDetail. The request is sent in the app language and carries the localized title string.
 * The stream is composed with RxUtil.common(mView) and the presenter's destroy-event binding
 * before subscribing. Only a successful result reaches the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordDetailPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRecordDetailView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class WorkSheetRecordDetailPresenter<T extends IWorkSheetRecordDetailView> extends BasePresenter<T> implements IWorkSheetRecordDetailPresenter {

    private final WorksheetViewData mWorksheetViewData;
    private final KnowledgeViewData mKnowledgeViewData;

    /**
     * Both data sources come from the caller; only the worksheet one is read in this class.
     */
    public WorkSheetRecordDetailPresenter(WorksheetViewData worksheetViewData, KnowledgeViewData knowledgeViewData) {
        mWorksheetViewData = worksheetViewData;
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getRowDetail(String worksheetId, String rowId, String viewId, String appId) {
        // The worksheet, row, view and app ids are forwarded unchanged, and
        // LanguageUtil.getAppLang() is read at call time.
        mWorksheetViewData.getRowById(worksheetId, rowId, 1, getString(R.string.title), viewId, appId, LanguageUtil.getAppLang())
                .compose(RxUtil.<RowDetailData>common(mView))
                .compose(this.<RowDetailData>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<RowDetailData>() {
                    // Only onNext is overridden, so errors and completion fall to
                    // SimpleSubscriber's own handling.
                    @Override
                    public void onNext(RowDetailData rowDetailData) {
                        mView.renderRowDetail(rowDetailData);
                    }
                });
    }
}

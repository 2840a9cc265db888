/*
 * Lists the workflow processes recorded against a single worksheet row and loads the detail of one
 * process run. Each method makes one request and forwards its result unchanged to the view, so the
 * two calls share no state and can be made in any order.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;
import com.lorbedor.data.model.net.workflow.WorkFlowProcess;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IRowWokFlowListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IRowWokFlowListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * The processes that ran on a row (process list of the row, type 5) and a run's detail.
 */
public class RowWokFlowListPresenter<T extends IRowWokFlowListView> extends BasePresenter<T> implements IRowWokFlowListPresenter {

    /**
     * Passed as the list type to getProcessList so that the list is filtered by the given row id.
     */
    public static final int PROCESS_LIST_TYPE_ROW = 5;

    private final WorksheetViewData mWorksheetViewData;
    private final WorkflowViewData mWorkflowViewData;
    private final PassportViewData mPassportViewData;
    private final APKViewData mApkViewData;

    public RowWokFlowListPresenter(WorksheetViewData worksheetViewData, WorkflowViewData workflowViewData, PassportViewData passportViewData,
                                   APKViewData apkViewData) {
        mWorksheetViewData = worksheetViewData;
        mWorkflowViewData = workflowViewData;
        mPassportViewData = passportViewData;
        mApkViewData = apkViewData;
    }

    @Override
    public void getRowWorkFlows(String rowId) {
        // The process list is forwarded to renderWorkFlows as received, without filtering or
        // sorting.
        mWorkflowViewData.getProcessList(PROCESS_LIST_TYPE_ROW, rowId)
                .compose(RxUtil.<ArrayList<WorkFlowProcess>>common(mView))
                .compose(this.<ArrayList<WorkFlowProcess>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkFlowProcess>>() {
                    @Override
                    public void onNext(ArrayList<WorkFlowProcess> processes) {
                        mView.renderWorkFlows(processes);
                    }
                });
    }

    @Override
    public void getWorkFlowDetail(String instanceId, String workId) {
        // Besides the instance and work ids, the request carries the localized default title
        // string and the app's current language.
        mWorkflowViewData.getDetailInfo(instanceId, workId, getString(R.string.title), LanguageUtil.getAppLang())
                .compose(RxUtil.<NewWorkflowDetailInfoEntity>commonWithDialog(mView))
                .compose(this.<NewWorkflowDetailInfoEntity>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<NewWorkflowDetailInfoEntity>() {
                    @Override
                    public void onNext(NewWorkflowDetailInfoEntity detail) {
                        mView.renderWorkFlowDetail(detail);
                    }
                });
    }
}

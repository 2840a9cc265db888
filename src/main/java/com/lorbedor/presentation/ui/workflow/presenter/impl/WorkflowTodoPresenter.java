/*
 * Loads workflow to-do items page by page through WorkflowViewData and hands them to the bound
 * view, along with the count of pending items. mPageIndex holds the number of the last page that
 * arrived, so a load-more call asks for the page after it. Both requests are tied to the
 * presenter's destroy event.
 */
package com.lorbedor.presentation.ui.workflow.presenter.impl;

import com.lorbedor.R;
import com.lorbedor.data.model.net.workflow.WorkflowTodoEntity;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;
import com.lorbedor.presentation.ui.workflow.view.IWorkflowTodoView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * The plain to-do list (waiting or done), page by page, and the number of items waiting.
 */
public class WorkflowTodoPresenter<T extends IWorkflowTodoView> extends BasePresenter<T> implements IWorkflowTodoPresenter {

    /**
     * Serves as the request size and as the test for more pages. A page of 20 items reports
     * hasMore; a page of 19 does not.
     */
    private static final int PAGE_SIZE = 20;

    private final WorkflowViewData mWorkflowViewData;
    /**
     * Page numbers start at 1, the page that refresh requests.
     */
    private int mPageIndex = 1;

    public WorkflowTodoPresenter(WorkflowViewData workflowViewData) {
        mWorkflowViewData = workflowViewData;
    }

    /**
     * refresh reads the first page, otherwise the page after the last one read.
     */
    @Override
    public void getTodoList(boolean complete, final boolean refresh) {
        // For example, after pages 1 and 2 have arrived, mPageIndex is 2, so a load-more call
        // requests page 3.
        final int pageIndex = refresh ? 1 : mPageIndex + 1;
        mWorkflowViewData.getTodoList(getString(R.string.unnamed), complete, pageIndex, PAGE_SIZE)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<WorkflowTodoEntity>>() {
                    @Override
                    public void onNext(ArrayList<WorkflowTodoEntity> list) {
                        // Written only when a page is delivered, so a failed request leaves the
                        // index unchanged and the same page is requested again next time.
                        mPageIndex = pageIndex;
                        mView.renderTodoList(list, refresh, list.size() >= PAGE_SIZE);
                    }
                });
    }

    @Override
    public void getPendingCount() {
        mWorkflowViewData.getPendingCount()
                .compose(RxUtil.applyAsySchedulers())
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        mView.renderPendingCount(count);
                    }
                });
    }
}

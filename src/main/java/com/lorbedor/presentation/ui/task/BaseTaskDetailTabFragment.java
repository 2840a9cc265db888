package com.lorbedor.presentation.ui.task;

import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.presentation.ui.base.BaseLoadMoreFragment;
import com.lorbedor.presentation.ui.task.presenter.ITaskTabPresenter;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

/**
 * A paged list shown as a tab of a detail page (a task's comments, a worksheet's or a record's
 * comments). Subclasses give the empty look through getEmptyOption. The list is loaded through a
 * BaseLoadMorePresenter as BaseLoadMoreFragment does, or through an ITaskTabPresenter.
 */
public abstract class BaseTaskDetailTabFragment<VM extends IListItem> extends BaseLoadMoreFragment<VM> {

    /**
     * What the list shows when it is empty; null keeps the default.
     */
    protected CommonEmptyLayout.EmptyOption getEmptyOption() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        CommonEmptyLayout.EmptyOption option = getEmptyOption();
        if (option != null) {
            mAdapter.setEmptyOption(option);
        }
    }

    private ITaskTabPresenter tabPresenter() {
        return getPresenter() instanceof ITaskTabPresenter ? (ITaskTabPresenter) getPresenter() : null;
    }

    @Override
    protected void loadMoreData() {
        ITaskTabPresenter presenter = tabPresenter();
        if (presenter == null) {
            super.loadMoreData();
        } else if (mList.isEmpty()) {
            showLoading();
            presenter.refresh();
        } else if (presenter.hasMorePage()) {
            presenter.loadMore();
        }
    }

    @Override
    public void refresh() {
        ITaskTabPresenter presenter = tabPresenter();
        if (presenter == null) {
            super.refresh();
        } else {
            showLoading();
            presenter.refresh();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

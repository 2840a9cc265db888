/*
 * Hosts a paged list in an activity. setView finds the refresh layout and recycler view by id,
 * builds the adapter on mList, and wires scrolling and pull to refresh. Requests go out through
 * refresh or loadMoreData, and the presenter answers through renderData and setHasMore, which
 * update mList and the adapter's footer. initData loads the first page through refresh, so setView
 * must have run before it.
 */
package com.lorbedor.presentation.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreAdapter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen showing a paged list (pull to refresh, next page when the end is scrolled into view,
 * empty state) fed by a BaseLoadMorePresenter: the activity counterpart of BaseLoadMoreFragment.
 * Subclasses give the presenter (bindLoadMorePresenter) and the row items (createItem);
 * onBeforeLoadData runs just before the first page is loaded from initData.
 */
public abstract class BaseLoadMoreActivity<VM extends IListItem> extends BaseActivityV2 implements IBaseLoadMoreView {

    protected RefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;

    protected BaseLoadMoreAdapter<VM> mAdapter;
    /**
     * Passed to the adapter in setView; renderData changes it in place and then notifies the
     * adapter.
     */
    protected List<VM> mList = new ArrayList<>();

    protected abstract IPresenter bindLoadMorePresenter();

    public abstract BaseAdapterItem createItem(int type);

    protected abstract void onBeforeLoadData();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_load_more;
    }

    @Override
    protected final IPresenter bindPresenter() {
        return bindLoadMorePresenter();
    }

    private BaseLoadMorePresenter loadMorePresenter() {
        // Null when the bound presenter is not a BaseLoadMorePresenter; refresh and loadMoreData
        // then do nothing.
        return getPresenter() instanceof BaseLoadMorePresenter ? (BaseLoadMorePresenter) getPresenter() : null;
    }

    @Override
    protected void setView() {
        mRefreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new BaseLoadMoreAdapter<VM>(this, mList) {
            @Override
            public BaseAdapterItem onCreateItem(int viewType) {
                return createItem(viewType);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) that bring the last row into view ask for the
                // next page; the presenter ignores the call while a fetch is running.
                if (dy > 0 && BaseLoadMoreFragment.isLastRowVisible(recyclerView)) {
                    loadMoreData();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        onBeforeLoadData();
        refresh();
    }

    /**
     * Loads the page after the ones shown, when there is one.
     */
    protected void loadMoreData() {
        BaseLoadMorePresenter presenter = loadMorePresenter();
        // An empty list means no page has arrived yet, so scrolling never starts paging here; the
        // first page comes only from refresh.
        if (presenter != null && !mList.isEmpty() && presenter.hasMorePage()) {
            presenter.loadMore();
        }
    }

    @Override
    public void refresh() {
        BaseLoadMorePresenter presenter = loadMorePresenter();
        if (presenter != null) {
            // The spinner starts before the request and is stopped by renderData or by the
            // presenter's error path.
            showLoading();
            presenter.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void renderData(List data, boolean isRefresh) {
        hideLoading();
        if (isRefresh) {
            // A refresh replaces the rows and a next page is appended. Null data adds nothing, so
            // a refresh that brings null leaves the list empty and shows the empty state.
            mList.clear();
        }
        if (data != null) {
            mList.addAll(data);
        }
        if (mList.isEmpty()) {
            mAdapter.showEmpty();
        } else {
            mAdapter.hideEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // With no rows the footer shows finished even when more is reported, as for an empty first
        // page.
        if (hasMore && !mList.isEmpty()) {
            mAdapter.showLoadMore();
        } else {
            mAdapter.showLoadMoreFinished();
        }
    }

    @Override
    public void showLoading() {
        // Null until setView has found the view, so loading calls made before then are ignored.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

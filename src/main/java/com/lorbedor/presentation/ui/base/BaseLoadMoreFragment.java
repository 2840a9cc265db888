/*
 * Lays a paged list over a BaseLoadMorePresenter. setView builds the adapter on mList and hooks up
 * scrolling and pull to refresh. The presenter answers through renderData and setHasMore, and
 * loadMoreData chooses between a first page and the next one. Two flags gate the first load:
 * mIsPrepared is set once initData has run and cleared with the view, and mIsLoaded lets firstLoad
 * run once per view. Lazy fragments retry from onResume, setUserVisibleHint and onHiddenChanged
 * until the fragment is prepared, resumed, visible to the user and not hidden.
 */
package com.lorbedor.presentation.ui.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.domain.viewdata.base.IListItem;
import com.lorbedor.presentation.ui.base.adapter.BaseLoadMoreAdapter;
import com.lorbedor.presentation.ui.base.adapteritem.BaseAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a paged list (pull to refresh, next page when the end is scrolled into view,
 * empty state) fed by a BaseLoadMorePresenter. Subclasses give the presenter
 * (bindLoadMorePresenter) and the row items (createItem); their layout (getLayoutId) holds the
 * refresh_layout and recycler_view the base binds. A lazy fragment (isLazyLoad, the default) loads
 * its first page when it is first shown, else as soon as its data is initialised; onBeforeLoadData
 * runs just before that first load.
 */
public abstract class BaseLoadMoreFragment<VM extends IListItem> extends BaseFragmentV2 implements IBaseLoadMoreView {

    /**
     * Filled from refresh_layout by BaseLoadMoreFragment$$ViewBinder. showLoading and hideLoading
     * still check for null, since the field is null before binding and after unbinding.
     */
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    protected BaseLoadMoreAdapter<VM> mAdapter;
    protected List<VM> mList = new ArrayList<>();

    /**
     * True from initData until onDestroyView; lazyLoad requires it so that no load starts before
     * the views exist.
     */
    private boolean mIsPrepared;
    /**
     * Whether the first load has started for the current view. It is reset in onDestroyView so
     * that a recreated view loads again.
     */
    private boolean mIsLoaded;

    protected abstract IPresenter bindLoadMorePresenter();

    public abstract BaseAdapterItem createItem(int type);

    /**
     * Runs once, just before the first page is loaded.
     */
    protected void onBeforeLoadData() {
    }

    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_load_more;
    }

    @Override
    protected final IPresenter bindPresenter() {
        return bindLoadMorePresenter();
    }

    private BaseLoadMorePresenter loadMorePresenter() {
        return getPresenter() instanceof BaseLoadMorePresenter ? (BaseLoadMorePresenter) getPresenter() : null;
    }

    @Override
    protected void setView() {
        mAdapter = new BaseLoadMoreAdapter<VM>(getActivity(), mList) {
            @Override
            public BaseAdapterItem onCreateItem(int viewType) {
                return createItem(viewType);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isLastRowVisible(recyclerView)) {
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

    /**
     * True when the layout manager is linear, reports at least one item, and its last visible
     * position reaches the last index: with 20 items and position 19 visible, 19 >= 19. Any other
     * layout manager, or one with no items, gives false.
     */
    static boolean isLastRowVisible(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager && layoutManager.getItemCount() > 0
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1;
    }

    @Override
    protected void initData() {
        mIsPrepared = true;
        // A non-lazy fragment loads at once. A lazy one loads here only if it is already resumed
        // and visible; otherwise the later callbacks retry.
        if (!isLazyLoad()) {
            firstLoad();
        } else {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsPrepared = false;
        mIsLoaded = false;
    }

    private void lazyLoad() {
        // Each callback repeats the full check, since setUserVisibleHint may arrive before
        // initData or while the fragment is paused. The flag in firstLoad stops repeats once one
        // check passes.
        if (isLazyLoad() && mIsPrepared && isResumed() && getUserVisibleHint() && !isHidden()) {
            firstLoad();
        }
    }

    private void firstLoad() {
        if (!mIsLoaded) {
            mIsLoaded = true;
            onBeforeLoadData();
            loadMoreData();
        }
    }

    /**
     * Loads the next page: the first one while the list is empty, else the one after the pages
     * shown (when there is one).
     */
    protected void loadMoreData() {
        BaseLoadMorePresenter presenter = loadMorePresenter();
        if (presenter == null) {
            return;
        }
        // An empty list means the first page, so this shows the spinner and refreshes. The first
        // load from firstLoad therefore goes through presenter.refresh.
        if (mList.isEmpty()) {
            showLoading();
            presenter.refresh();
        } else if (presenter.hasMorePage()) {
            presenter.loadMore();
        }
    }

    @Override
    public void refresh() {
        BaseLoadMorePresenter presenter = loadMorePresenter();
        if (presenter != null) {
            showLoading();
            presenter.refresh();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void renderData(List data, boolean isRefresh) {
        hideLoading();
        if (isRefresh) {
            // A refresh replaces the rows and otherwise they are appended. Null data adds nothing,
            // so empty results show the empty state.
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
        // The load-more footer shows only when there are rows; otherwise it shows finished.
        if (hasMore && !mList.isEmpty()) {
            mAdapter.showLoadMore();
        } else {
            mAdapter.showLoadMoreFinished();
        }
    }

    @Override
    public void showLoading() {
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

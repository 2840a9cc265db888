package com.lorbedor.presentation.ui.base.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener that asks for the next page (onLoadMore) when the last row of the list comes
 * into view while scrolling down. Nothing is asked while a page is loading (setLoading(true)) or
 * when there is no further page (setCanLoading(false)); the adapter clears the loading flag when
 * the page has arrived.
 */
public abstract class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView mRecyclerView;
    private boolean mCanLoading = true;
    private boolean mIsLoading;
    private int mCurrentPage = 1;

    public LoadMoreOnScrollListener(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public abstract void onLoadMore(int currentPage);

    public void setCanLoading(boolean canLoading) {
        mCanLoading = canLoading;
    }

    public void setLoading(boolean loading) {
        mIsLoading = loading;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || !mCanLoading || mIsLoading) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            layoutManager = mRecyclerView.getLayoutManager();
        }
        if (layoutManager == null) {
            return;
        }
        int totalCount = layoutManager.getItemCount();
        if (totalCount > 0 && findLastVisiblePosition(layoutManager) >= totalCount - 1) {
            mIsLoading = true;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    private static int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : positions) {
                max = Math.max(max, position);
            }
            return max;
        }
        return RecyclerView.NO_POSITION;
    }
}

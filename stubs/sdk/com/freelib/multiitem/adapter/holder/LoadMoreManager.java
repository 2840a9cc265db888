// Stand-in for MultiItem's LoadMoreManager (com.freelib.multiitem, not served by any registry): the
// footer row of a BaseItemAdapter, which asks its listener for more items when it comes into view.
package com.freelib.multiitem.adapter.holder;

import com.freelib.multiitem.listener.OnLoadMoreListener;

public abstract class LoadMoreManager {

    private final OnLoadMoreListener onLoadMoreListener;

    protected LoadMoreManager(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    /** The footer's layout. */
    public abstract int getItemLayoutId();

    /** Shows the footer as "loading more". */
    public void updateLoadingMoreView(BaseViewHolder holder) {
    }

    /** Shows the footer as "everything loaded". */
    public void updateLoadCompletedView(BaseViewHolder holder) {
    }
}

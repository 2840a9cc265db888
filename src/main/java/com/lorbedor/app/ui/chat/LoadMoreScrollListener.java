package com.lorbedor.app.ui.chat;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolling to the last message loads the next ones, unless a load runs or there are no more.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    private final ChatSearchContextActivity activity;

    LoadMoreScrollListener(ChatSearchContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !activity.isLoadable || activity.loading) {
            return;
        }
        int total = activity.layoutManager.getItemCount();
        int last = activity.layoutManager.findLastVisibleItemPosition();
        if (total > 0 && last >= total - 1) {
            activity.loadMore();
        }
    }
}

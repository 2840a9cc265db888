package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * One history page: it is kept in the page cache and shown when it is still the page asked for.
 * On failure the page index goes back to the page on screen.
 */
class PageLoadCallback extends RequestCallback<List<SessionMessageEntity>> {

    private final ChatHistoryActivity activity;
    private final int pageIndex;

    PageLoadCallback(ChatHistoryActivity activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(String tag, List<SessionMessageEntity> data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        if (!data.isEmpty()) {
            activity.cache.put(pageIndex, data);
        }
        if (pageIndex == activity.pageindex) {
            activity.changeView(data);
        }
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        if (pageIndex == activity.pageindex) {
            activity.pageindex = activity.lastPageIndex;
        }
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}

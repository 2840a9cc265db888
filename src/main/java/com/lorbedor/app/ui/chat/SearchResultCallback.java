package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * One page of search results: it replaces the list (refresh) or is added below (loadMore). A
 * failed loadMore keeps the search page index where it was.
 */
class SearchResultCallback extends RequestCallback<List<SessionMessageEntity>> {

    private final ChatHistoryActivity activity;
    private final int type;

    SearchResultCallback(ChatHistoryActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(String tag, List<SessionMessageEntity> data) {
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.searchList.clear();
        activity.searchList.addAll(data);
        activity.changeSearchView(data, type);
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        if (type == ChatHistoryActivity.loadMore && activity.searchPageIndex > 1) {
            activity.searchPageIndex--;
        }
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}

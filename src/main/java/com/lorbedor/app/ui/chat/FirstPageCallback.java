package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.dalteza.assist.Toastor;

import java.util.ArrayList;

/**
 * The session's message count: it gives the number of pages, then the newest page (page index 1)
 * is asked for; with no messages the empty view shows.
 */
class FirstPageCallback extends RequestCallback<Integer> {

    private final ChatHistoryActivity activity;

    FirstPageCallback(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, Integer count) {
        if (activity.isFinishing()) {
            return;
        }
        int messages = count != null ? count : 0;
        activity.totalCount = (messages + activity.pageCount - 1) / activity.pageCount;
        if (activity.totalCount > 0) {
            activity.requestPage(ChatHistoryActivity.type_first);
        } else {
            activity.swipeRefreshLayout.setRefreshing(false);
            activity.changeView(new ArrayList<SessionMessageEntity>());
        }
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}

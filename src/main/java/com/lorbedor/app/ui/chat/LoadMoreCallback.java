/*
 * Handles the search-context screen's request for later messages. The loading flag is cleared on
 * both outcomes. On success new messages are appended, skipping ones already shown, and
 * previousTotal records the new list size. An empty answer turns further loading off.
 */
package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * The later messages: added below those shown. An empty answer means there are no more, and
 * loading stops for good.
 */
class LoadMoreCallback extends RequestCallback<List<SessionMessageEntity>> {

    private final ChatSearchContextActivity activity;

    LoadMoreCallback(ChatSearchContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<SessionMessageEntity> data) {
        // Reset before the finishing check, so the flag is cleared even when the activity is
        // closing.
        activity.loading = false;
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        if (data.isEmpty()) {
            // Both LoadMoreScrollListener and ContextRefreshListener check isLoadable, so neither
            // starts another load after this.
            activity.isLoadable = false;
            return;
        }
        for (SessionMessageEntity message : data) {
            // Relies on SessionMessageEntity.equals. For example, 20 shown plus 15 returned, 5 of
            // them repeats, gives previousTotal 30.
            if (!activity.list.contains(message)) {
                activity.list.add(message);
            }
        }
        activity.previousTotal = activity.list.size();
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {
        // isLoadable stays true on failure, so a later scroll or pull tries again.
        activity.loading = false;
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}

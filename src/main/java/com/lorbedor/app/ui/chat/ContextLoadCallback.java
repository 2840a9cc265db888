/*
 * Fills the search-context screen's list on success. It replaces the whole list with the returned
 * messages, then scrolls to the message passed in the intent's "data" extra. On failure it stops
 * the spinner and shows the error as a toast.
 */
package com.lorbedor.app.ui.chat;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.entity.SessionMessageEntity;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * The messages around the search hit: they fill the list, scrolled to the hit.
 */
class ContextLoadCallback extends RequestCallback<List<SessionMessageEntity>> {

    private final ChatSearchContextActivity activity;

    ContextLoadCallback(ChatSearchContextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, List<SessionMessageEntity> data) {
        // Nothing is touched once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.list.clear();
        activity.list.addAll(data);
        activity.adapter.notifyDataSetChanged();
        int hit = -1;
        SessionMessageEntity result = (SessionMessageEntity) activity.getIntent().getSerializableExtra("data");
        // The hit is found by id, not by object identity. A null extra or null id leaves hit at
        // -1.
        for (int i = 0; result != null && i < activity.list.size(); i++) {
            if (result.getId() != null && result.getId().equals(activity.list.get(i).getId())) {
                hit = i;
                break;
            }
        }
        // If there is no match, for example when the hit is absent from the returned messages, the
        // list keeps its position instead of scrolling.
        if (hit >= 0) {
            activity.layoutManager.scrollToPosition(hit);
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

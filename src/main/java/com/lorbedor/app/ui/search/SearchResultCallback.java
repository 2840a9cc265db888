/*
 * Receives the global search response for GlobalSearchActivity. Success stores the result on the
 * activity and redraws the sections, and failure shows the message as a toast. Both stop the
 * refresh spinner.
 */
package com.lorbedor.app.ui.search;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.GlobalSearch;
import com.dalteza.assist.Toastor;

/**
 * What the search found: it fills the sections.
 */
class SearchResultCallback extends RequestCallback<GlobalSearch> {

    private final GlobalSearchActivity activity;

    SearchResultCallback(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String tag, GlobalSearch data) {
        // A response that arrives after the screen began closing is dropped, so no view of a
        // finishing activity is touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        activity.globalSearch = data;
        activity.updateView(data);
    }

    @Override
    public void onFail(String msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}

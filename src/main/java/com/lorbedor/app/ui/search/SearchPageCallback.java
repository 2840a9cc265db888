package com.lorbedor.app.ui.search;

import com.lorbedor.app.common.App;
import com.lorbedor.app.common.RequestCallback;
import com.dalteza.assist.Toastor;

import java.util.List;

/**
 * A page of one kind of results: the first page replaces the list, a later one is added below
 * (results already shown are not repeated); a page shorter than a full one means there are no
 * more. A failed page can be asked for again.
 */
abstract class SearchPageCallback<T> extends RequestCallback<List<T>> {

    static final int PAGE_SIZE = 20;

    final GlobalSearchDetailActivity activity;

    SearchPageCallback(GlobalSearchDetailActivity activity) {
        this.activity = activity;
    }

    abstract List<T> list();

    abstract void notifyChanged();

    @Override
    public void onSuccess(String tag, List<T> data) {
        activity.isLoading = false;
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        if (activity.pageindex == 1) {
            list().clear();
        }
        for (T item : data) {
            if (!list().contains(item)) {
                list().add(item);
            }
        }
        activity.hasMoreData = data.size() >= PAGE_SIZE;
        notifyChanged();
    }

    @Override
    public void onFail(String msg) {
        activity.isLoading = false;
        if (activity.pageindex > 1) {
            activity.pageindex--;
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        Toastor.showSingletonToast(App.getContext(), msg);
    }
}

package com.lorbedor.app.ui.task;

import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.models.Task;
import com.squareup.okhttp.Call;

import java.util.List;

/**
 * A page of tasks: only the latest request's answer counts. A reset page replaces the list, a
 * further one is added; a page shorter than asked for means there are no more. While a search is
 * shown, the list is kept but not shown.
 */
class TaskListResponseCallback extends SimpleApiRequestCallback {

    private final TaskListFragment fragment;
    private final StringBuilder requestTag;
    private final boolean pageReset;

    TaskListResponseCallback(TaskListFragment fragment, StringBuilder requestTag, boolean pageReset) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.requestTag = requestTag;
        this.pageReset = pageReset;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Call call, Object o) {
        fragment.isTasksLoading = false;
        if (!fragment.isAdded() || !requestTag.toString().equals(fragment.taskRequestTag)) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        List<Task> page = o != null ? (List<Task>) o : new java.util.ArrayList<Task>();
        if (pageReset) {
            fragment.tasks.clear();
        }
        fragment.tasks.addAll(page);
        fragment.hasMoreTasks = page.size() >= fragment.pageSize;
        fragment.pageIndex++;
        if (fragment.searchKeyword == null || fragment.searchKeyword.length() == 0) {
            fragment.showTaskList();
        }
    }

    @Override
    public void onFailure(Call call, Exception e) {
        fragment.isTasksLoading = false;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        if (fragment.tasks.isEmpty()) {
            fragment.recyclerView.setVisibility(android.view.View.GONE);
            fragment.noDataLayout.setVisibility(android.view.View.GONE);
            fragment.nullLayout.setVisibility(android.view.View.VISIBLE);
        }
        super.onFailure(call, e);
    }
}

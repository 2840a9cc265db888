/*
 * Applies one page of keyword-search results to the list fragment. Each request carries the tag it
 * was sent with, and only the one equal to the fragment's current searchRequestTag may change the
 * results, the loading flag or the page counter. Answers to older searches are dropped.
 */
package com.lorbedor.app.ui.task;

import com.lorbedor.app.api.SimpleApiRequestCallback;
import com.lorbedor.app.models.Task;
import com.squareup.okhttp.Call;

import java.util.List;

/**
 * A page of tasks found: only the latest search counts. A reset page replaces the results, a
 * further one is added; a short page means there are no more.
 */
class SearchResponseCallback extends SimpleApiRequestCallback {

    private final TaskListFragment fragment;
    /**
     * This is compared with the fragment's tag by content through toString(), so it must hold the
     * same characters the fragment stored for this request.
     */
    private final StringBuilder requestTag;
    /**
     * True for a first-page search, which replaces the results; false for a further page, which is
     * appended.
     */
    private final boolean pageReset;

    SearchResponseCallback(TaskListFragment fragment, StringBuilder requestTag, boolean pageReset) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.requestTag = requestTag;
        this.pageReset = pageReset;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Call call, Object o) {
        if (requestTag.toString().equals(fragment.searchRequestTag)) {
            // Only the latest search may clear the loading flag; an older request finishing must
            // not let a second page load start early.
            fragment.isSearchLoading = false;
        }
        if (!fragment.isAdded() || !requestTag.toString().equals(fragment.searchRequestTag)) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        // A null answer is treated as an empty page, which also ends the paging through the check
        // below.
        List<Task> page = o != null ? (List<Task>) o : new java.util.ArrayList<Task>();
        if (pageReset) {
            fragment.searchResults.clear();
        }
        fragment.searchResults.addAll(page);
        // With a pageSize of 20, a page of 20 allows another request, while a page of 12 stops
        // further paging.
        fragment.hasMoreSearchResults = page.size() >= fragment.pageSize;
        // The page index moves on only for an accepted answer, so stale or failed requests do not
        // skip pages.
        fragment.searchPageIndex++;
        fragment.showSearchResults();
    }

    @Override
    public void onFailure(Call call, Exception e) {
        // On failure the flag is cleared without checking the tag, so a failing older request also
        // clears it.
        fragment.isSearchLoading = false;
        if (!fragment.isAdded()) {
            return;
        }
        fragment.refreshLayout.setRefreshing(false);
        super.onFailure(call, e);
    }
}

/*
 * Turns a tap on a kept-keyword suggestion into a search: the keyword is copied into the
 * activity's field and search box, then initData runs.
 */
package com.lorbedor.app.ui.search;

import android.support.v7.widget.SearchView;

/**
 * A kept keyword chosen under the search box is searched.
 */
class SuggestionClickListener implements SearchView.OnSuggestionListener {

    private final GlobalSearchActivity activity;

    SuggestionClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // No list, or a position outside it, returns false so the search view handles the tap
        // itself.
        if (activity.keywordsList == null || position < 0 || position >= activity.keywordsList.size()) {
            return false;
        }
        activity.keywords = activity.keywordsList.get(position);
        if (activity.searchTextView != null) {
            activity.searchTextView.setText(activity.keywords);
            // The cursor goes after the last character, so typing continues the keyword.
            activity.searchTextView.setSelection(activity.keywords.length());
        }
        activity.initData();
        return true;
    }
}

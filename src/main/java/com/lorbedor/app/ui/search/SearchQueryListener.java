/*
 * Links the SearchView to GlobalSearchActivity. Each text change filters the kept keyword
 * suggestions; a submit stores the trimmed text as keywords, hides the keyboard and runs the
 * search again.
 */
package com.lorbedor.app.ui.search;

import android.support.v7.widget.SearchView;
import android.text.TextUtils;

import com.lorbedor.app.utils.KeyBoardUtils;

/**
 * Typing offers the kept keywords that contain the text; submitting searches for it.
 */
class SearchQueryListener implements SearchView.OnQueryTextListener {

    private final GlobalSearchActivity activity;

    SearchQueryListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Blank or spaces-only text is consumed without searching.
        if (TextUtils.isEmpty(query.trim())) {
            return true;
        }
        activity.keywords = query.trim();
        if (activity.searchTextView != null) {
            KeyBoardUtils.hideKeyboard(activity.searchTextView);
        }
        activity.initData();
        // True marks the submit as handled, so the SearchView performs no default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.filterAutoComplete(newText);
        // False leaves the SearchView's default suggestion handling in place.
        return false;
    }
}

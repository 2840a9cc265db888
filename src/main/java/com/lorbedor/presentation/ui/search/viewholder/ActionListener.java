package com.lorbedor.presentation.ui.search.viewholder;

/**
 * Clicks of the search result rows, by adapter position; the adapter turns a position into the
 * item it shows.
 */
public interface ActionListener {

    void onItemClick(int position);

    /**
     * The "search only titles" switch of the record results.
     */
    void onChangeSearchOnlyTitleClick();
}

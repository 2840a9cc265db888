package com.lorbedor.presentation.ui.base.listener;

/**
 * Listens to the search bar of a screen (IBaseView.addSearchCallback).
 */
public interface ISearchCallback {

    void onShowSearch();

    void onSearchTextChanged(String text);

    /**
     * The text, once typing has paused.
     */
    void onSearchTextDebounceSubmit(String text);

    void onSearchTextSubmit(String text);

    void onSearchClear();

    void onSearchClose();
}

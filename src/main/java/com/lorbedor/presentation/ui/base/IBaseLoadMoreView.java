package com.lorbedor.presentation.ui.base;

import java.util.List;

/**
 * A screen showing a paged list (BaseLoadMorePresenter feeds it page by page).
 */
public interface IBaseLoadMoreView extends IBaseView {

    /**
     * Reloads the list from its first page.
     */
    void refresh();

    /**
     * One page of the list: it replaces the list when isRefresh, else it is appended.
     */
    void renderData(List data, boolean isRefresh);

    /**
     * Whether a further page can be loaded.
     */
    void setHasMore(boolean hasMore);
}

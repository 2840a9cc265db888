package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * A paged list of one tab of the task detail page: refresh reloads page 1, loadMore asks for the
 * next page while there is one. Results go to the view's renderData/setHasMore.
 */
public interface ITaskTabPresenter extends IPresenter {

    void refresh();

    void loadMore();

    boolean hasMorePage();
}

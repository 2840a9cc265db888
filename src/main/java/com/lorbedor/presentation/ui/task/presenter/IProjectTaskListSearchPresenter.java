package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Searching the tasks of a project by keywords, under a filter.
 */
public interface IProjectTaskListSearchPresenter extends IPresenter {

    void init(String projectId, String companyId);

    void getTasks(boolean loadMore, String keyWords);

    /**
     * Searches again under the new filter.
     */
    void onEventProjectFilter(TaskFilter taskFilter);

    /**
     * The filter in use (a default one before any was set).
     */
    TaskFilter getPresenter();
}

/*
 * Loads the tasks that may become parent of a given task, optionally narrowed by keywords, and
 * passes the list unchanged to renderCandidates. Each call starts its own request.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskParentListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The tasks that can become the parent of a task.
 */
public class TaskParentListPresenter<T extends ITaskParentListView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;

    public TaskParentListPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    /**
     * Calls are not sequenced: when two searches overlap, the answer that arrives last is the one
     * the view shows.
     */
    public void getCandidates(String taskId, String keywords) {
        mTaskViewData.getParentCandidates(taskId, keywords)
                .compose(RxUtil.<List<Task>>common(mView))
                .compose(this.<List<Task>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Task>>() {
                    @Override
                    public void onNext(List<Task> tasks) {
                        mView.renderCandidates(tasks);
                    }
                });
    }
}

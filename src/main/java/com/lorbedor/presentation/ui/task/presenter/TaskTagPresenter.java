/*
 * Loads the user's tags for display and saves the tags of one task, both through TaskViewData.
 * getTags passes the fetched list to renderTags. saveTags sends the chosen list with a task ID and
 * hands the task the server returns to onTagsSaved.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.vm.TaskTagVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The tags known to the current user, and giving a task its tags.
 */
public class TaskTagPresenter<T extends ITaskTagView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;

    public TaskTagPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    /**
     * Each call issues a new request; the view gets the whole list in a single renderTags call.
     */
    public void getTags() {
        mTaskViewData.getTags()
                .compose(RxUtil.<List<TaskTagVM>>common(mView))
                .compose(this.<List<TaskTagVM>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<TaskTagVM>>() {
                    @Override
                    public void onNext(List<TaskTagVM> tags) {
                        mView.renderTags(tags);
                    }
                });
    }

    /**
     * Uses the dialog variant of the Rx transformer, unlike getTags; onTagsSaved receives the
     * returned task, not a locally edited copy.
     */
    public void saveTags(String taskId, List<TaskTagVM> tags) {
        mTaskViewData.updateTaskTags(taskId, tags)
                .compose(RxUtil.<Task>commonWithDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Task>() {
                    @Override
                    public void onNext(Task task) {
                        mView.onTagsSaved(task);
                    }
                });
    }
}

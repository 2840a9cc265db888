/*
 * Shows the task list in pages of 20 for the query kept by setQuery, and changes a task's status
 * or star from the list. refresh restarts at page 1 and loadMore asks for the next page. A
 * sequence number makes sure only the newest load's answer is applied. Status changes are also
 * posted on the event bus for other screens.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.event.EventTaskStatusChanged;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * A paged list of the current user's tasks (filter type, status, keywords, only starred, only
 * without project), or of a colleague's; finishing / reopening and starring from the list.
 */
public class TaskListPresenter<T extends ITaskListView> extends BasePresenter<T> {

    private static final int PAGE_SIZE = 20;

    private final TaskViewData mTaskViewData;
    private int mFilterType = TaskFilter.FilterType.ALL;
    private int mStatus = TaskFilter.Status.UNFINISH;
    private String mKeywords;
    private String mAccountId;
    private boolean mIsStar;
    private boolean mNoFolder;
    private int mPage = 1;
    private boolean mHasMore;
    private boolean mIsLoading;
    /**
     * Counts the loads started; each callback keeps its own number and applies its result or error
     * only while that number is still the latest.
     */
    private int mLoadSeq;

    public TaskListPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    /**
     * Only stores the query; nothing is reloaded until refresh is called.
     */
    public void setQuery(int filterType, int status, String keywords, String accountId, boolean isStar, boolean noFolder) {
        mFilterType = filterType;
        mStatus = status;
        mKeywords = keywords;
        mAccountId = accountId;
        mIsStar = isStar;
        mNoFolder = noFolder;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getFilterType() {
        return mFilterType;
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        // refresh checks neither flag, so it can start while a loadMore runs. Since mHasMore
        // starts false, loadMore does nothing before a first page has arrived.
        if (mHasMore && !mIsLoading) {
            load(mPage + 1);
        }
    }

    private void load(final int page) {
        mIsLoading = true;
        // Example: loadMore starts with seq 5, then refresh takes seq 6; the late answer for seq 5
        // is dropped, and mIsLoading stays true until the answer for seq 6 comes.
        final int seq = ++mLoadSeq;
        mTaskViewData.getMyTasks(mFilterType, mStatus, mKeywords, mAccountId, mIsStar, mNoFolder, page, PAGE_SIZE)
                .compose(RxUtil.<List<Task>>common(mView))
                .compose(this.<List<Task>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Task>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (seq != mLoadSeq) {
                            return;
                        }
                        // mPage is left as it was, so the next loadMore requests the same page
                        // again.
                        mIsLoading = false;
                    }

                    @Override
                    public void onNext(List<Task> tasks) {
                        if (seq != mLoadSeq) {
                            return;
                        }
                        mIsLoading = false;
                        mPage = page;
                        // Example: 20 tasks give mHasMore true and 7 give false, after which
                        // loadMore stops.
                        mHasMore = tasks.size() >= PAGE_SIZE;
                        mView.renderTasks(tasks, page == 1, mHasMore);
                    }
                });
    }

    /**
     * Finishes an unfinished task or reopens a finished one.
     */
    public void toggleStatus(Task task) {
        // A status of 1 is sent as 0 and any other value as 1; the message afterwards follows the
        // returned task's status.
        mTaskViewData.updateTaskStatus(task.task_id, task.task_status == 1 ? 0 : 1)
                .compose(RxUtil.<Task>commonWithDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Task>() {
                    @Override
                    public void onNext(Task changed) {
                        mView.showMsg(changed.task_status == 1 ? R.string.task_finished_msg : R.string.task_reopened_msg);
                        MDEventBus.getBus().post(new EventTaskStatusChanged(changed));
                        mView.onTaskChanged(changed);
                    }
                });
    }

    public void toggleStar(Task task) {
        // Sends the inverse of is_favorite; only the view is updated from the returned task, and
        // nothing is posted on the event bus.
        mTaskViewData.updateTaskStar(task.task_id, !task.is_favorite)
                .compose(RxUtil.<Task>commonWithDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Task>() {
                    @Override
                    public void onNext(Task changed) {
                        mView.onTaskChanged(changed);
                    }
                });
    }
}

/*
 * Searches one project's tasks by keyword and an optional filter, accumulating results across
 * pages. init sets the project and company. getTasks either restarts at page 1 with a fresh list
 * or advances one page, and each response's stage task lists are appended before the whole list
 * goes to loadData. A filter event reruns the search from page 1 with the last keywords.
 */
package com.lorbedor.presentation.ui.task.presenter.impl;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskFilter;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectTaskListSearchPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectTaskListSearchView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class ProjectTaskListSearchPresenter<T extends IProjectTaskListSearchView> extends BasePresenter<T> implements IProjectTaskListSearchPresenter {

    private final TaskViewData mTaskViewData;
    private String mKeyWords;
    private String mProjectId;
    private String mCompanyId;
    private TaskFilter mTaskFilter;
    private ArrayList<Task> mDataList;
    /**
     * Page of the most recent request. It is moved back after a failed load-more, so the next
     * attempt asks for the same page.
     */
    private long pageIndex = 1;
    private boolean mLoadMore;

    public ProjectTaskListSearchPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void onEventProjectFilter(TaskFilter taskFilter) {
        mTaskFilter = taskFilter;
        getTasks(false, mKeyWords);
    }

    @Override
    public TaskFilter getPresenter() {
        // Built lazily, so callers never get null; they receive the builder's defaults when no
        // filter event has arrived.
        if (mTaskFilter == null) {
            mTaskFilter = new TaskFilter.Builder().build();
        }
        return mTaskFilter;
    }

    @Override
    public void init(String projectId, String companyId) {
        mProjectId = projectId;
        mCompanyId = companyId;
    }

    @Override
    public void getTasks(final boolean loadMore, String keyWords) {
        mLoadMore = loadMore;
        mKeyWords = keyWords;

        // getTasks(false, ...) must run before the first load-more, because only that path creates
        // mDataList.
        if (loadMore) {
            pageIndex++;
        } else {
            pageIndex = 1;
            mDataList = new ArrayList<>();
        }
        Observable<ProjectDetail> observable;
        if (mTaskFilter == null) {
            // Without a filter, fixed defaults are sent. With one, its status, tags, sort,
            // options, charge ids and filter type replace them. Both pass 2 as the fourth
            // argument, the same count the hasMore check compares against.
            observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, 2, null, 0, null, null, null, 10, keyWords, false, null, false, null, 6, true);
        } else {
            observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, 2, null, mTaskFilter.status, mTaskFilter.mTagVMList, null, null, mTaskFilter.sort, keyWords, false, mTaskFilter.getSelectOptions(), false, mTaskFilter.mChargeIds, mTaskFilter.filterType, true);
        }
        if (observable == null) return;
        observable.compose(RxUtil.<ProjectDetail>applyAsySchedulers())
                .compose(RxUtil.<ProjectDetail>loadingView(mView))
                .compose(RxUtil.<ProjectDetail>error(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .subscribe(new Subscriber<ProjectDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadMore) {
                            pageIndex--;
                        }
                        if (e instanceof APIException) {
                            int errorCode = ((APIException) e).errorCode;
                            // Only error code 30002 is shown through showError in this subscriber.
                            if (30002 == errorCode) {
                                mView.showError(e);
                            }
                        }
                    }

                    @Override
                    public void onNext(ProjectDetail projectDetail) {
                        // A first-page response replaces the list instead of appending to it.
                        if (!loadMore) {
                            mDataList.clear();
                        }
                        boolean hasMore = false;
                        for (ProjectBoard stage : projectDetail.stages) {
                            if (stage != null && stage.tasks != null) {
                                mDataList.addAll(stage.tasks);
                                // A stage returning exactly 2 tasks counts as possibly having
                                // more, and any such stage sets hasMore. For example, stages with
                                // 2 and 1 tasks add 3 items and give hasMore true.
                                if (stage.tasks.size() == 2) {
                                    hasMore = true;
                                }
                            }
                        }
                        mView.loadData(mDataList, hasMore);
                    }
                });
    }
}

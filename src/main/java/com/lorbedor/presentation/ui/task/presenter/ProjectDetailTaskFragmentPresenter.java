/*
 * Loads and displays one project's task list, and also fetches subtasks and adds project boards
 * for the view. create registers the presenter on the event bus and destroy unregisters it, so
 * filter events arrive only in between; init must supply the project and company ids before any
 * request is made. A filter event is stored and immediately reloads the list, and later getTasks
 * calls reuse that stored filter. Every request passes through the same RxUtil transformers and
 * bindToDestroyEvent, and results go back to the view through its callbacks.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectFilter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class ProjectDetailTaskFragmentPresenter<T extends IProjectDetailTaskFragmentView> extends BasePresenter<T> implements IProjectDetailTaskFragmentPresenter {

    /**
     * Set only by init and sent with every task list and board request; both stay null until init
     * is called.
     */
    private String mProjectId;
    private String mCompanyId;
    /**
     * Last filter received from the bus; while null, getTasks uses the same arguments as filter
     * type 0.
     */
    private EventProjectFilter mEventProjectFilter;
    private TaskViewData mTaskViewData;
    /**
     * Never changed in this class, so every request asks for page 1 with up to PAGESIZE (100)
     * tasks.
     */
    private int pageIndex = 1;
    private static final int PAGESIZE = 100;


    public ProjectDetailTaskFragmentPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void create() {
        super.create();
        // Registering makes the @Subscribe method onEventProjectFilter receive filter events;
        // destroy unregisters it again before calling super.destroy.
        MDEventBus.getBus().register(this);
    }

    @Override
    public void destroy() {
        MDEventBus.getBus().unregister(this);
        super.destroy();
    }

    @Override
    public void init(String projectId, String companyId) {
        mProjectId = projectId;
        mCompanyId = companyId;
    }

    @Override
    @Subscribe
    public void onEventProjectFilter(EventProjectFilter eventProjectFilter) {
        // Stored before reloading so that later calls to getTasks keep applying this filter.
        mEventProjectFilter = eventProjectFilter;
        getTasks();
    }

    @Override
    public void getTasks() {
        // Stays null when the filter type is not 0 to 4, and then no request is sent.
        Observable<ProjectDetail> observable = null;
        if (mEventProjectFilter == null) {
            observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, PAGESIZE, null, -1, 0, null, null, null, 3, null, false);
        } else {
            // The cases differ only in a few arguments: type 1 passes 1 instead of 0 as the
            // seventh argument, types 2 and 3 pass 2 or 10 instead of 3 as the eleventh, and type
            // 4 passes the event's color instead of -1 together with 5 as the eleventh.
            switch (mEventProjectFilter.type) {
                case 0:
                    observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, PAGESIZE, null, -1, 0, null, null, null, 3, null, false);
                    break;
                case 1:
                    observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, PAGESIZE, null, -1, 1, null, null, null, 3, null, false);
                    break;
                case 2:
                    observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, PAGESIZE, null, -1, 0, null, null, null, 2, null, false);
                    break;
                case 3:
                    observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, PAGESIZE, null, -1, 0, null, null, null, 10, null, false);
                    break;
                case 4:
                    observable = mTaskViewData.getTaskListOfProject(mProjectId, mCompanyId, pageIndex, PAGESIZE, null, mEventProjectFilter.color, 0, null, null, null, 5, null, false);
                    break;
            }
        }
        if (observable != null) {
            observable
                    .compose(RxUtil.applyAsySchedulers())
                    .compose(RxUtil.loadingView(mView))
                    .compose(RxUtil.error(mView))
                    .compose(bindToDestroyEvent())
                    .subscribe(new Subscriber<ProjectDetail>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only an APIException whose errorCode is 30002 closes the parent
                            // activity; any other error gets no further handling in this
                            // subscriber.
                            if (e instanceof APIException &&
                                    30002 == ((APIException) e).errorCode) {
                                mView.finishParentActivity();
                            }
                        }

                        @Override
                        public void onNext(ProjectDetail projectDetail) {
                            mView.loadData(projectDetail);
                        }
                    });
        }
    }

    @Override
    public void getSubTasks(final Task task, final int position) {
        // The original task and its position are passed back with the children so the view can
        // place them under that row; errors are ignored in onError.
        mTaskViewData.getDirectChildrenTasks(task)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.loadingView(mView))
                .compose(RxUtil.error(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<List<Task>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Task> tasks) {
                        mView.addSubTasks(task, tasks, position);
                    }
                });
    }


    @Override
    public void addProjectBoard(final String stageName, final int sort) {
        // The stage name and sort order given here are sent to the server and reported back to the
        // view on success.
        mTaskViewData.addProjectBoard(mProjectId, stageName, sort, mCompanyId)
                .compose(RxUtil.applyAsySchedulers())
                .compose(RxUtil.error(mView))
                .compose(RxUtil.loadingView(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<ProjectBoard>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProjectBoard stage) {
                        // Combines the caller's name and sort with the stage_id returned by the
                        // server.
                        mView.onAddBoardSuccess(stageName, sort, stage.stage_id);
                    }
                });
    }
}

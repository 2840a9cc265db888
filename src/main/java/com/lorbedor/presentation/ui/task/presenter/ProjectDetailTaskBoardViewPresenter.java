/*
 * Runs a project's board view: it sends board and task requests through TaskViewData and turns the
 * replies into PresentationProjectBoard lists or single callbacks on IProjectDetailTaskBoardView.
 * Each request is an Rx chain composed with RxUtil scheduler, error and loading transformers bound
 * to mView and tied to the presenter's destroy event. The two loading methods store the fetched
 * ProjectDetail in mProjectDetail in their map step, and getProjectDetail later returns it.
 * getAllTasksOfProject also moves finished tasks into a trailing synthetic board, while
 * getProjectDetailById keeps the stages as they are.
 */
package com.lorbedor.presentation.ui.task.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.model.PresentationProjectBoard;
import com.lorbedor.presentation.ui.task.view.IProjectDetailTaskBoardView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscriber;
import rx.functions.Func1;

public class ProjectDetailTaskBoardViewPresenter<T extends IProjectDetailTaskBoardView> extends BasePresenter<T> implements IProjectDetailTaskBoardViewPresenter {

    /**
     * Sent in getAllTasksOfProject's single task list request; this presenter never asks for a
     * second page.
     */
    private static final int PAGESIZE = 100;
    /**
     * Set by the map step of getProjectDetailById and getAllTasksOfProject; it is null until one
     * of them delivers, and whichever finishes last overwrites it.
     */
    private ProjectDetail mProjectDetail;
    private TaskViewData mTaskViewData;

    public ProjectDetailTaskBoardViewPresenter(
            TaskViewData taskViewData) {
        this.mTaskViewData = taskViewData;
    }


    @Override
    public ProjectDetail getProjectDetail() {
        // Returns the cached detail without fetching, so callers get null if no load has finished
        // yet.
        return mProjectDetail;
    }

    @Override
    public void addProjectBoard(String projectId, String boardName, int sort, String companyId) {
        // On success the view is only told to refresh; the returned ProjectBoard is not passed on.
        mTaskViewData.addProjectBoard(projectId, boardName, sort, companyId)
                .compose(RxUtil.<ProjectBoard>applyAsySchedulers())
                .compose(RxUtil.<ProjectBoard>error(mView))
                .compose(RxUtil.<ProjectBoard>loadingView(mView))
                .compose(this.<ProjectBoard>bindToDestroyEvent())
                .subscribe(new Subscriber<ProjectBoard>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProjectBoard stage) {
                        mView.refreshData();
                    }
                });
    }

    @Override
    public void modifyProjectBoardName(final int position, final String projectId, String projectStageId, final String stageName, final String companyId) {
        // The zero-based position is sent as a one-based sort string, so position 0 becomes "1"
        // and position 4 becomes "5". position and stageName are final so that the subscriber can
        // report them to the view.
        mTaskViewData.modifyProjectBoard(projectId, projectStageId, stageName, String.valueOf(position + 1), companyId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void v) {
                        mView.onModifyBoardNameSuccess(position, stageName);
                    }
                });
    }

    @Override
    public void deleteProjectBoard(final String projectId, String stageId, int index, String companyId) {
        // Only projectId, stageId and companyId are sent; on success the view is asked to refresh.
        mTaskViewData.deleteProjectBoard(projectId, stageId, companyId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void v) {
                        mView.refreshData();
                    }
                });
    }

    @Override
    public void modifyProjectBoard(final int oldIndex, final int newIndex, String projectId, String projectStageId, String stageName, String sort, String companyId) {
        // Failure is reported here: onError gives the view both the old and the new index, while
        // success asks for a refresh. The sort string is sent exactly as the caller built it.
        mTaskViewData.modifyProjectBoard(projectId, projectStageId, stageName, sort, companyId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onModifyBoardFailed(oldIndex, newIndex);
                    }

                    @Override
                    public void onNext(Void v) {
                        mView.refreshData();
                    }
                });
    }

    @Override
    public void getProjectDetailById(String projectId) {

        // showLoading is called directly before the request, in addition to the loadingView
        // transformer below.
        mView.showLoading();
        mTaskViewData.getProjectDetailById(projectId)
                .compose(RxUtil.<ProjectDetail>applyAsySchedulers())
                .compose(RxUtil.<ProjectDetail>error(mView))
                .compose(RxUtil.<ProjectDetail>loadingView(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .map(new Func1<ProjectDetail, List<PresentationProjectBoard>>() {
                    @Override
                    public List<PresentationProjectBoard> call(ProjectDetail projectDetail) {
                        // The detail is stored before it is converted, so getProjectDetail already
                        // returns it by the time the view receives the boards in onNext.
                        mProjectDetail = projectDetail;
                        return getBoards(projectDetail);
                    }
                })
                .subscribe(new Subscriber<List<PresentationProjectBoard>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<PresentationProjectBoard> boards) {
                        mView.loadData(boards);
                    }
                });
    }

    @NonNull
    public List<PresentationProjectBoard> getBoards(ProjectDetail projectDetail) {
        List<PresentationProjectBoard> boards = new ArrayList<>();
        for (ProjectBoard projectBoard : projectDetail.stages) {
            boards.add(new PresentationProjectBoard(projectBoard));
        }
        return boards;
    }

    @Override
    public void createTask(final PresentationProjectBoard projectBoard, TaskCreateOptions taskCreateOptions, final int pageIndex) {
        // Only taskCreateOptions goes to the server; projectBoard and pageIndex are held by the
        // subscriber and returned to the view together with the created Task.
        mTaskViewData.addTask(taskCreateOptions)
                .compose(RxUtil.<Task>applyAsySchedulers())
                .compose(RxUtil.<Task>error(mView))
                .compose(RxUtil.<Task>loadingView(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new Subscriber<Task>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Task task) {
                        mView.onCreateTaskSuccess(projectBoard, task, pageIndex);
                    }
                });
    }

    @Override
    public void getAllTasksOfProject(String projectId, String companyId) {
        // Requests the project's task list with PAGESIZE and the other arguments fixed as written;
        // handleProjectDetail then reads the stages and their tasks from the ProjectDetail reply.
        mTaskViewData.getTaskListOfProject(projectId, companyId, 0L, PAGESIZE, null, -1, -1, null, null, null, 3, null, false)
                .compose(RxUtil.<ProjectDetail>applyAsySchedulers())
                .compose(RxUtil.<ProjectDetail>error(mView))
                .compose(RxUtil.<ProjectDetail>loadingView(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .map(new Func1<ProjectDetail, List<PresentationProjectBoard>>() {
                    @Override
                    public List<PresentationProjectBoard> call(ProjectDetail projectDetail) {
                        // Cached before conversion, as in getProjectDetailById; the context from
                        // the app component is used to read the localized stage names.
                        mProjectDetail = projectDetail;
                        return handleProjectDetail(getAppComponent().context(), projectDetail);
                    }
                })
                .subscribe(new Subscriber<List<PresentationProjectBoard>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<PresentationProjectBoard> boards) {
                        mView.loadData(boards);
                    }
                });
    }

    private List<PresentationProjectBoard> handleProjectDetail(Context context, ProjectDetail projectDetail) {
        List<ProjectBoard> projectBoards = projectDetail.stages;
        List<PresentationProjectBoard> boards = new ArrayList<>();
        // The first layout applies only when there is exactly one stage, its name equals the
        // localized processing string, and its task list is null or empty; the result is that
        // stage plus a placeholder page. Any other input, such as one processing stage that holds
        // tasks, takes the second layout.
        if (projectBoards != null && projectBoards.size() == 1 && projectBoards.get(0).stage_name.equals(context.getString(R.string.task_drop_down_list_processing))
                && (projectBoards.get(0).tasks == null || projectBoards.get(0).tasks.size() == 0)) {
            boards.add(new PresentationProjectBoard(projectBoards.get(0)));
            // Placeholder board flagged isNewPage, with stage_id "-2", which differs from the "-1"
            // given to the finished board below.
            PresentationProjectBoard newPageBoard = new PresentationProjectBoard();
            newPageBoard.stage_name = "new page";
            newPageBoard.stage_id = "-2";
            newPageBoard.isNewPage = true;
            boards.add(newPageBoard);
        } else {
            // Synthetic board that collects finished tasks from every stage; it relies on the
            // no-argument constructor giving it a tasks list to add to.
            final PresentationProjectBoard doneBoard = new PresentationProjectBoard();
            doneBoard.stage_id = "-1";
            doneBoard.stage_name = context.getString(R.string.task_drop_down_list_finished);
            for (ProjectBoard projectBoard : projectDetail.stages) {
                PresentationProjectBoard board = new PresentationProjectBoard(projectBoard);
                // The Iterator's remove lets finished tasks leave the stage board during the loop;
                // removing through the list itself while iterating could throw
                // ConcurrentModificationException.
                Iterator<Task> taskIterator = board.tasks.iterator();
                while (taskIterator.hasNext()) {
                    Task task = taskIterator.next();
                    // Tasks with task_status 1 move to the finished board. Example: stages A [t1
                    // status 0, t2 status 1] and B [t3 status 1] give A [t1], B [], then the
                    // finished board [t2, t3].
                    if (task.task_status == 1) {
                        doneBoard.tasks.add(task);
                        taskIterator.remove();
                    }
                }
                // Stage boards keep their order and stay in the list even when all their tasks
                // have moved out.
                boards.add(board);
            }
            // Adding at index boards.size() appends, so the finished board always comes last.
            boards.add(boards.size(), doneBoard);
        }
        return boards;
    }

    @Override
    public void updateTaskStage(String projectId, String projectBoardId, String taskId, String companyId) {
        // Success triggers nothing; only a failure reaches the view, through onEditTaskStageFailed
        // in addition to the RxUtil.error(mView) transformer.
        mTaskViewData.updateTaskStage(projectId, projectBoardId, taskId, companyId)
                .compose(RxUtil.<Void>applyAsySchedulers())
                .compose(RxUtil.<Void>error(mView))
                .compose(RxUtil.<Void>loadingView(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onEditTaskStageFailed();
                    }

                    @Override
                    public void onNext(Void b) {
                    }
                });

    }
}

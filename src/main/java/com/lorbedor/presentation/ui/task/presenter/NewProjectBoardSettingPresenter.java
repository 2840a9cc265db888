/*
 * Sends each stage change of a project through TaskViewData and reports the outcome to the
 * board-setting view. Each call builds one request stream, composes it with RxUtil's view helpers
 * and bindToDestroyEvent, then subscribes. The view hears only of success, except when reordering,
 * which also reports failure. Nothing is cached here: positions and names come in from the view
 * and go back to it unchanged, so the view keeps its own list in step.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.net.task.ProjectBoard;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectBoardSettingView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Lists, adds, renames, deletes and reorders the stages of a project.
 */
public class NewProjectBoardSettingPresenter<T extends IProjectBoardSettingView> extends BasePresenter<T> implements INewProjectBoardSettingPresenter {

    private final TaskViewData mTaskViewData;

    public NewProjectBoardSettingPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    @Override
    public void getProjectBoardsById(String folderId, String companyId) {
        mTaskViewData.getProjectDetailById(folderId)
                .compose(RxUtil.<ProjectDetail>common(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ProjectDetail>() {
                    @Override
                    public void onNext(ProjectDetail projectDetail) {
                        // A project with no stages gives the view an empty list rather than null,
                        // so the view can always iterate what it gets.
                        mView.setData(projectDetail.stages == null ? new ArrayList<ProjectBoard>() : projectDetail.stages);
                    }
                });
    }

    @Override
    public void addProjectBoard(String folderId, final String stageName, final int sort, String companyId) {
        mTaskViewData.addProjectBoard(folderId, stageName, sort, companyId)
                .compose(RxUtil.<ProjectBoard>commonWithDialog(mView))
                .compose(this.<ProjectBoard>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ProjectBoard>() {
                    @Override
                    public void onNext(ProjectBoard board) {
                        // The view gets back the name and sort it asked for, plus the stage_id
                        // from the answered board; e.g. adding "Done" at sort 3 yields
                        // onAddStageSuccess("Done", 3, newId).
                        mView.onAddStageSuccess(stageName, sort, board.stage_id);
                    }
                });
    }

    @Override
    public void modifyProjectBoardName(final int position, String folderId, String stageId, final String stageName, String companyId) {
        // Passes null as the sort, so this call sends only the name; position is used only to tell
        // the view which row to update.
        mTaskViewData.modifyProjectBoard(folderId, stageId, stageName, null, companyId)
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>() {
                    // The request stream carries Void, so success shows up as completion and is
                    // handled here rather than in onNext.
                    @Override
                    public void onCompleted() {
                        mView.onModifyStageName(position, stageName);
                    }
                });
    }

    @Override
    public void deleteProjectBoard(String folderId, String stageId, final int position, String companyId) {
        mTaskViewData.deleteProjectBoard(folderId, stageId, companyId)
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // position comes from the caller and is handed back unchanged so the view
                        // can drop that row.
                        mView.onDestroyStageSuccess(position);
                    }
                });
    }

    @Override
    public void modifyProjectBoard(final int from, final int to, String folderId, String stageId, String stageName, String sort, String companyId) {
        // Sends both name and sort; here sort arrives as a String, unlike the int taken by
        // addProjectBoard.
        mTaskViewData.modifyProjectBoard(folderId, stageId, stageName, sort, companyId)
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        mView.onModifyStage(from, to);
                    }

                    // Handles the failure here, in place of SimpleSubscriber's own onError, so the
                    // view gets the same from and to as on success.
                    @Override
                    public void onError(Throwable e) {
                        mView.onModifyError(from, to);
                    }
                });
    }

    @Override
    public void moveTask(String folderId, final String stageId, String taskId, String companyId) {
        mTaskViewData.updateTaskStage(folderId, stageId, taskId, companyId)
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Only the target stageId goes back to the view.
                        mView.onTaskMoved(stageId);
                    }
                });
    }
}

/*
 * Loads one project and keeps it for the permission check, then deletes or leaves it. load must
 * deliver a project before deleteProject or exitProject runs, because both read its folder_id.
 * Both removals share one helper: once the server completes, it broadcasts the removal and tells
 * the view whether it was a delete.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectDeleted;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;
import com.lorbedor.presentation.util.rx.RxUtil;

import rx.Observable;

/**
 * The settings of a project: load it, delete it (person in charge) or leave it (members).
 */
public class ProjectSettingPresenter<T extends IProjectSettingView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;
    private ProjectDetail mProject;

    public ProjectSettingPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    public ProjectDetail getProject() {
        return mProject;
    }

    public boolean isCharger() {
        // Only permission 5 counts here; an admin's 8 does not, unlike canManage on the member
        // screen.
        return mProject != null && mProject.permission == 5;
    }

    public void load(String folderId) {
        mTaskViewData.getProjectDetailById(folderId)
                .compose(RxUtil.<ProjectDetail>common(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ProjectDetail>() {
                    @Override
                    public void onNext(ProjectDetail projectDetail) {
                        mProject = projectDetail;
                        mView.renderProject(projectDetail);
                    }
                });
    }

    public void deleteProject() {
        remove(mTaskViewData.deleteProject(mProject.folder_id), true);
    }

    public void exitProject() {
        remove(mTaskViewData.exitProject(mProject.folder_id), false);
    }

    /**
     * isDelete is true for deleteProject and false for exitProject; the same EventProjectDeleted
     * is posted for both, and carries the flag so listeners can tell them apart.
     */
    private void remove(Observable<Void> request, final boolean isDelete) {
        request.compose(RxUtil.<Void>commonWithDialog(mView))
                .compose(this.<Void>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        // Posted before the view callback, with the folder id of the held project.
                        MDEventBus.getBus().post(new EventProjectDeleted(mProject.folder_id, isDelete));
                        mView.onProjectRemoved(isDelete);
                    }
                });
    }
}

/*
 * Holds the last project detail the server answered and routes every member change through one
 * request helper. load fetches the project first; the add, remove and audit calls read its
 * folder_id, so they need a loaded project. Each answer replaces the held project and is rendered,
 * and only changes are broadcast on the event bus.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.model.net.task.ProjectMember;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.event.EventProjectMemberChanged;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

/**
 * The members of a project: adding, removing, approving; changes are told to the project page.
 */
public class ProjectMemberPresenter<T extends IProjectMemberView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;
    private ProjectDetail mProject;

    public ProjectMemberPresenter(TaskViewData taskViewData) {
        mTaskViewData = taskViewData;
    }

    public ProjectDetail getProject() {
        return mProject;
    }

    /**
     * The person in charge (5) and admins (8) manage the members.
     */
    public boolean canManage() {
        // Example: permission 5 or 8 gives true; any other value, or no loaded project, gives
        // false.
        return mProject != null && (mProject.permission == 5 || mProject.permission == 8);
    }

    public void load(String folderId) {
        request(mTaskViewData.getProjectDetailById(folderId), false);
    }

    public void addMembers(List<Contact> contacts) {
        request(mTaskViewData.addProjectMembers(mProject.folder_id, contacts), true);
    }

    public void removeMember(ProjectMember member) {
        request(mTaskViewData.removeProjectMember(mProject.folder_id, member.account_id), true);
    }

    public void auditMember(ProjectMember member, boolean agree) {
        request(mTaskViewData.auditProjectMember(mProject.folder_id, member.account_id, agree), true);
    }

    /**
     * changed is false only for load, so a plain fetch re-renders without telling other pages;
     * each member change posts EventProjectMemberChanged with the answered project.
     */
    private void request(Observable<ProjectDetail> request, final boolean changed) {
        request.compose(RxUtil.<ProjectDetail>commonWithDialog(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ProjectDetail>() {
                    @Override
                    public void onNext(ProjectDetail projectDetail) {
                        // Stored before rendering so canManage and the next request see the new
                        // detail.
                        mProject = projectDetail;
                        mView.renderProject(projectDetail);
                        if (changed) {
                            MDEventBus.getBus().post(new EventProjectMemberChanged(projectDetail));
                        }
                    }
                });
    }
}

/*
 * Drives the task creation screen in three steps: the organisations, then the projects of a chosen
 * one, then the task built from TaskCreateOptions. Each request is composed with
 * bindToDestroyEvent and reports only its success to the view. The created task comes back as the
 * server answered it.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Task;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.task.util.TaskCreateOptions;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * Creating a task: the organisations and their projects to put it in, then the task itself.
 */
public class TaskCreatePresenter<T extends ITaskCreateView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;
    private final CompanyViewData mCompanyViewData;

    public TaskCreatePresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        mTaskViewData = taskViewData;
        mCompanyViewData = companyViewData;
    }

    public void getCompanies() {
        // The string resource labels the user's own entry; as in project creation, only the async
        // schedulers are applied here.
        mCompanyViewData.getCompaniesWithMine(getString(R.string.personal_project_with_friend))
                .compose(RxUtil.<List<Company>>applyAsySchedulers())
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.renderCompanies(companies);
                    }
                });
    }

    public void getProjects(String companyId) {
        // Passes null for the keywords, so this call sends no search text.
        mTaskViewData.getProjects(companyId, null)
                .compose(RxUtil.<List<ProjectDetail>>common(mView))
                .compose(this.<List<ProjectDetail>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ProjectDetail>>() {
                    @Override
                    public void onNext(List<ProjectDetail> projects) {
                        mView.renderProjects(projects);
                    }
                });
    }

    public void createTask(TaskCreateOptions options) {
        // All of the user's choices travel in the one options object; the view receives the Task
        // the server answered.
        mTaskViewData.addTask(options)
                .compose(RxUtil.<Task>commonWithDialog(mView))
                .compose(this.<Task>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Task>() {
                    @Override
                    public void onNext(Task task) {
                        mView.onTaskCreated(task);
                    }
                });
    }
}

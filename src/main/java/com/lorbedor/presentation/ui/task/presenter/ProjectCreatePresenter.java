/*
 * Loads the organisations a new project can belong to, then creates the project and hands the
 * created detail to the view. Both requests go through CompanyViewData or TaskViewData, are
 * composed with bindToDestroyEvent, and report to the view only on success.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * Creating a project in an organisation (or a personal one), blank or from a template.
 */
public class ProjectCreatePresenter<T extends IProjectCreateView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;
    private final CompanyViewData mCompanyViewData;

    public ProjectCreatePresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        mTaskViewData = taskViewData;
        mCompanyViewData = companyViewData;
    }

    public void getCompanies() {
        // The string resource is passed as the label for the user's own, personal entry; only the
        // async schedulers are applied here, not the common view handling used for creation.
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

    /**
     * templateId null: a blank project.
     */
    public void createProject(String companyId, String name, String description, String templateId) {
        // companyId, name, description and templateId are sent as given; the view gets the
        // answered ProjectDetail, not the values it sent.
        mTaskViewData.addProject(companyId, name, description, templateId)
                .compose(RxUtil.<ProjectDetail>commonWithDialog(mView))
                .compose(this.<ProjectDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ProjectDetail>() {
                    @Override
                    public void onNext(ProjectDetail projectDetail) {
                        mView.onProjectCreated(projectDetail);
                    }
                });
    }
}

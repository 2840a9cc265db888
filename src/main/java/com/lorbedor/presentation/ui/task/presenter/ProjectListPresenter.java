/*
 * Fetches the current user's organisations and, for a chosen one, its projects filtered by
 * keywords, then renders each answer in the view. The two calls are independent: the view picks an
 * organisation, then asks for its projects.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

/**
 * The organisations of the current user (with "personal" last) and the projects of one of them.
 */
public class ProjectListPresenter<T extends IProjectListView> extends BasePresenter<T> {

    private final TaskViewData mTaskViewData;
    private final CompanyViewData mCompanyViewData;

    public ProjectListPresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        mTaskViewData = taskViewData;
        mCompanyViewData = companyViewData;
    }

    public void getCompanies() {
        // Unlike the creation screens, this list is composed with RxUtil.common(mView) and not
        // with the schedulers alone.
        mCompanyViewData.getCompaniesWithMine(getString(R.string.personal_project_with_friend))
                .compose(RxUtil.<List<Company>>common(mView))
                .compose(this.<List<Company>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Company>>() {
                    @Override
                    public void onNext(List<Company> companies) {
                        mView.renderCompanies(companies);
                    }
                });
    }

    /**
     * companyId empty: the personal projects; null: those of every organisation.
     */
    public void getProjects(final String companyId, String keywords) {
        // companyId is final so it can be passed back with the answer, which lets the view tell
        // which organisation a list belongs to.
        mTaskViewData.getProjects(companyId, keywords)
                .compose(RxUtil.<List<ProjectDetail>>common(mView))
                .compose(this.<List<ProjectDetail>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<ProjectDetail>>() {
                    @Override
                    public void onNext(List<ProjectDetail> projects) {
                        mView.renderProjects(companyId, projects);
                    }
                });
    }
}

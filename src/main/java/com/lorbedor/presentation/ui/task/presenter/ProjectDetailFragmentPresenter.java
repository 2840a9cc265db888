/*
 * Drives a project detail view by sending TaskViewData and CompanyViewData requests and passing
 * each result to IProjectDetailFragmentView. Each request runs through RxUtil's scheduler, error
 * and loading transformers bound to mView and is bound to the presenter's destroy event. The view
 * callbacks fire only from onNext, so the view hears of success directly and of failure only
 * through the transformers. The title and charger updates go through the same updateProjectDetail
 * call with different arguments.
 */
package com.lorbedor.presentation.ui.task.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.task.ProjectDetail;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.view.IProjectDetailFragmentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ProjectDetailFragmentPresenter<T extends IProjectDetailFragmentView> extends BasePresenter<T>
    implements IProjectDetailFragmentPresenter {

    private final TaskViewData mTaskViewData;
    private final CompanyViewData mCompanyViewData;

    public ProjectDetailFragmentPresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        this.mTaskViewData = taskViewData;
        this.mCompanyViewData = companyViewData;
    }

    @Override
    public void getProjectDetailById(String projectId) {
        // The subscriber's own onError and onCompleted do nothing, so failures reach the view only
        // through RxUtil.error(mView); onNext hands the loaded detail to mView.loadData.
        mTaskViewData.getProjectDetailById(projectId)
            .compose(RxUtil.<ProjectDetail>applyAsySchedulers())
            .compose(RxUtil.<ProjectDetail>error(mView))
            .compose(RxUtil.<ProjectDetail>loadingView(mView))
            .compose(this.<ProjectDetail>bindToDestroyEvent())
            .subscribe(new Subscriber<ProjectDetail>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(ProjectDetail projectDetail) {
                    mView.loadData(projectDetail);
                }
            });
    }

    /**
     * projectTitle is final because the anonymous subscriber reads it to tell the view which title
     * was saved.
     */
    @Override
    public void updateProjectDetail(String projectUserId, final String projectTitle, String projectId, String projectDescription, String companyId) {
        mTaskViewData.updateProjectDetail(projectUserId, projectTitle, projectId, projectDescription, companyId)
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
                public void onNext(Void success) {
                    mView.changedTitleSuccess(projectTitle);
                }
            });


    }


    @Override
    public void updateProjectCharger(final Contact newCharger, String projectId, String companyId) {
        // Reuses updateProjectDetail, passing the new charger's contactId as the user id and null
        // for both the title and the description.
        mTaskViewData.updateProjectDetail(newCharger.contactId, null, projectId, null, companyId)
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
                public void onNext(Void success) {
                    // The view receives the Contact that was passed in, not a server reply.
                    mView.updateChargerSuccess(newCharger);
                }
            });


    }

    @Override
    public void updateProjectDescription(ProjectDetail projectDetail, String description) {
        // Uses the single RxUtil.common(mView) transformer rather than the separate scheduler,
        // error and loading transformers composed by the other methods.
        mTaskViewData.updateProjectDescription(projectDetail, description)
            .compose(RxUtil.<Void>common(mView))
            .compose(this.<Void>bindToDestroyEvent())
            .subscribe(new Subscriber<Void>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Void success) {
                    mView.renderDescription();
                }
            });
    }

    @Override
    public Observable<List<Company>> getCompanies() {
        // Nothing is subscribed here, so the request starts only when the caller subscribes. The
        // label from R.string.personal_project_with_friend is passed to getCompaniesWithMine, and
        // no loading transformer is applied.
        return mCompanyViewData.getCompaniesWithMine(util().res().getString(R.string.personal_project_with_friend))
            .compose(this.<List<Company>>bindToDestroyEvent())
            .compose(RxUtil.<List<Company>>applyAsySchedulers())
            .compose(RxUtil.<List<Company>>error(mView));
    }
}

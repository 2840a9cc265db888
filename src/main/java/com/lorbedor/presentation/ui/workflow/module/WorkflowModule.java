/*
 * Binds each workflow and delegation presenter interface to a concrete presenter for Dagger,
 * building it from view-data objects that the graph passes in as method arguments. The module
 * holds no state, and each provider method constructs a new presenter from its parameters. Several
 * providers take the same view-data types: six take WorkflowViewData, three take APKViewData and
 * three take DelegationViewData. Whether they get the same instances depends on how those types
 * are bound elsewhere. Screens inject only the interfaces, and Dagger matches each binding by its
 * return type, not by the method name.
 */
package com.lorbedor.presentation.ui.workflow.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.workflow.presenter.IAddDelegatePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IDelegateListPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.INewWorkFlowToDoPagerPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectDelegateAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowAppProcessPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.ISelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkFlowToDoFilterFirstPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.IWorkflowTodoPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.AddDelegatePresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.DelegateListPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoActivityPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoLisPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.NewWorkFlowToDoPagerPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.SelectDelegateAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.SelectWorkFlowAppProcessPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.SelectWorkFlowFilterAppPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkFlowToDoFilterFirstPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowDetailPresenter;
import com.lorbedor.presentation.ui.workflow.presenter.impl.WorkflowTodoPresenter;

import dagger.Provides;

@dagger.Module
public class WorkflowModule {

    /**
     * The method name says pending, but the binding is for IWorkflowTodoPresenter, because Dagger
     * resolves it by return type. Renaming the method does not change what injection sites
     * receive.
     */
    @PerActivity
    @Provides
    public IWorkflowTodoPresenter providerPendingPresenter(WorkflowViewData viewData) {
        return new WorkflowTodoPresenter<>(viewData);
    }

    /**
     * This is the only presenter here that needs WorksheetViewData, alongside workflow and
     * passport data. All three must be bindable in the graph, or the component fails to build.
     */
    @PerActivity
    @Provides
    public IWorkflowDetailPresenter providerDetailInfoPresenter(WorkflowViewData viewData, PassportViewData passportViewData, WorksheetViewData worksheetViewData) {
        return new WorkflowDetailPresenter<>(viewData, passportViewData, worksheetViewData);
    }

    @PerActivity
    @Provides
    public INewWorkFlowToDoLisPresenter providerNewWorkFlowToDoLisPresenter(WorkflowViewData workflowViewData, PassportViewData passportViewData) {
        return new NewWorkFlowToDoLisPresenter<>(workflowViewData, passportViewData);
    }

    /**
     * App-filter selection depends only on APKViewData, the same single dependency as the
     * delegate-app picker provided at the end of this module.
     */
    @PerActivity
    @Provides
    public ISelectWorkFlowFilterAppPresenter providerISelectWorkFlowFilterAppPresenter(APKViewData apkViewData) {
        return new SelectWorkFlowFilterAppPresenter<>(apkViewData);
    }

    @PerActivity
    @Provides
    public INewWorkFlowToDoActivityPresenter providerINewWorkFlowToDoActivityPresenter(WorkflowViewData workflowViewData) {
        return new NewWorkFlowToDoActivityPresenter<>(workflowViewData);
    }

    /**
     * This is the only provider that combines workflow data with app data.
     */
    @PerActivity
    @Provides
    public IWorkFlowToDoFilterFirstPresenter providerIWorkFlowToDoFilterFirstPresenter(WorkflowViewData workflowViewData, APKViewData apkViewData) {
        return new WorkFlowToDoFilterFirstPresenter<>(workflowViewData, apkViewData);
    }

    @PerActivity
    @Provides
    public ISelectWorkFlowAppProcessPresenter providerISelectWorkFlowAppProcessPresenter(WorkflowViewData viewData) {
        return new SelectWorkFlowAppProcessPresenter<>(viewData);
    }

    /**
     * The delegation list, add and pager presenters all draw on DelegationViewData. Only the add
     * presenter also needs company data.
     */
    @PerActivity
    @Provides
    public IDelegateListPresenter providerIDelegateListPresenter(DelegationViewData delegationViewData) {
        return new DelegateListPresenter<>(delegationViewData);
    }

    @PerActivity
    @Provides
    public IAddDelegatePresenter providerIAddDelegatePresenter(DelegationViewData delegationViewData, CompanyViewData companyViewData) {
        return new AddDelegatePresenter<>(delegationViewData, companyViewData);
    }

    /**
     * Although its name groups it with the to-do screens, the pager presenter depends on
     * delegation data, not workflow data.
     */
    @PerActivity
    @Provides
    public INewWorkFlowToDoPagerPresenter providerINewWorkFlowToDoPagerPresenter(DelegationViewData delegationViewData) {
        return new NewWorkFlowToDoPagerPresenter<>(delegationViewData);
    }

    @PerActivity
    @Provides
    public ISelectDelegateAppPresenter providerISelectDelegateAppPresenter(APKViewData apkViewData) {
        return new SelectDelegateAppPresenter<>(apkViewData);
    }
}

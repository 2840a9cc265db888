/*
 * Builds the object graph for the workflow screens. A builder collects a WorkflowModule, a
 * ViewDataModule and a required ApplicationComponent. The component then wires providers that turn
 * the application component's repositories and data sources into view-data objects, and those into
 * presenters. Each inject method gives a screen its presenter by calling get() on the matching
 * provider, so nothing beyond provider objects is built until a screen is injected. View-data and
 * presenter providers are wrapped in DoubleCheck, so each is created once per component and then
 * shared. Application-level dependencies are not cached here: each request goes back to the
 * application component and is checked for null.
 */
package com.lorbedor.presentation.ui.workflow.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDelegationViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivity;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.DelegateListActivity;
import com.lorbedor.presentation.ui.workflow.DelegateListActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoPagerActivity;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoPagerActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivity;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelagtionOriganSelectorFragment;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelegationOriganSelectorContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowProcessTypeFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2Fragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2Fragment_MembersInjector;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderDetailInfoPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderIAddDelegatePresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderIDelegateListPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderINewWorkFlowToDoPagerPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderISelectDelegateAppPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderISelectWorkFlowAppProcessPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderIWorkFlowToDoFilterFirstPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule_ProviderPendingPresenterFactory;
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
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the static builder() factory, and the private constructor below blocks instantiation.
 * A component can only be obtained through Builder.build().
 */
public final class DaggerWorkflowModuleComponent {
  private DaggerWorkflowModuleComponent() {}

  /**
   * Each call returns a new Builder with all three slots unset, so separate components never share
   * a builder's state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs. The two modules are optional and get default instances in
   * build(), while the application component must be supplied.
   */
  public static final class Builder {
    /**
     * Stays null until workflowModule(...) is called; build() fills it with a new WorkflowModule
     * if it is still null.
     */
    private WorkflowModule workflowModule;

    /**
     * Stays null until viewDataModule(...) is called; build() falls back to a new ViewDataModule.
     */
    private ViewDataModule viewDataModule;

    /**
     * Supplies every repository, data source and shared value the bridge providers forward to;
     * build() refuses to continue while it is null.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Rejects null right away with a NullPointerException rather than waiting for build(). It
     * returns the same builder for chaining, and a second call replaces the stored module.
     */
    public Builder workflowModule(WorkflowModule workflowModule) {
      this.workflowModule = Preconditions.checkNotNull(workflowModule);
      return this;
    }

    /**
     * Same rules as workflowModule(...): null fails immediately, a repeat call overwrites, and the
     * builder is returned for chaining.
     */
    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * Null is refused here with a NullPointerException. Unlike the module setters, skipping this
     * call makes build() fail.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Defaults are filled in before the requirement check. So
     * builder().applicationComponent(app).build() works with no module calls, while
     * builder().build() throws. The defaults are written back into the builder's fields, so a
     * second build() from the same builder reuses those same module objects.
     */
    public WorkflowModuleComponent build() {
      if (workflowModule == null) {
        this.workflowModule = new WorkflowModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Throws IllegalStateException naming ApplicationComponent when applicationComponent(...)
      // was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // All three arguments are non-null here, which initialize() relies on when it hands them to
      // the factories and bridge providers.
      return new WorkflowModuleComponentImpl(workflowModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Holds one Provider per binding. All are assigned once in initialize(), called only from the
   * constructor, and later read by the inject helpers, so the wiring never changes while the
   * component lives.
   */
  private static final class WorkflowModuleComponentImpl implements WorkflowModuleComponent {
    /**
     * Every provider from here down to the INewWorkFlowToDoActivityPresenter field is a
     * DoubleCheck wrapper. The first get() runs the module factory, and each later get() returns
     * that same object. WorkflowViewData feeds six presenters, so all of them see one instance.
     */
    private Provider<WorkflowViewData> provideWorkflowViewDataProvider;

    /**
     * PassportViewData is consumed only by the detail presenter and the to-do list presenter.
     */
    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

    /**
     * Read only by the WorkflowTodoActivity helper.
     */
    private Provider<IWorkflowTodoPresenter> providerPendingPresenterProvider;

    /**
     * Read by three inject helpers. WorkflowDetailActivity, WorkflowProgressFragment and
     * WorkflowProgressV2Fragment injected by one component therefore receive the very same
     * presenter object.
     */
    private Provider<IWorkflowDetailPresenter> providerDetailInfoPresenterProvider;

    private Provider<INewWorkFlowToDoLisPresenter> providerNewWorkFlowToDoLisPresenterProvider;

    /**
     * APKViewData feeds the filter-app, filter-first and select-delegate-app presenters, which
     * therefore share it.
     */
    private Provider<APKViewData> providerAPKViewDataProvider;

    private Provider<ISelectWorkFlowFilterAppPresenter> providerISelectWorkFlowFilterAppPresenterProvider;

    /**
     * DelegationViewData feeds the pager, delegate-list and add-delegate presenters, so all three
     * work on one view-data object.
     */
    private Provider<DelegationViewData> provideDelegationViewDataProvider;

    private Provider<IDelegateListPresenter> providerIDelegateListPresenterProvider;

    /**
     * CompanyViewData feeds only the add-delegate presenter.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IAddDelegatePresenter> providerIAddDelegatePresenterProvider;

    private Provider<ISelectDelegateAppPresenter> providerISelectDelegateAppPresenterProvider;

    private Provider<INewWorkFlowToDoPagerPresenter> providerINewWorkFlowToDoPagerPresenterProvider;

    private Provider<ISelectWorkFlowAppProcessPresenter> providerISelectWorkFlowAppProcessPresenterProvider;

    private Provider<IWorkFlowToDoFilterFirstPresenter> providerIWorkFlowToDoFilterFirstPresenterProvider;

    private Provider<INewWorkFlowToDoActivityPresenter> providerINewWorkFlowToDoActivityPresenterProvider;

    /**
     * From here on the fields are bridges to the application component with no caching. Every
     * get() calls the matching ApplicationComponent method again, so whether the same object comes
     * back depends on that component.
     */
    private Provider<IWorkflowRepository> workflowRepositoryProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<IPassportRepository> passportRepositoryProvider;

    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<IAppParam> appParamProvider;

    private Provider<IWorksheetRepository> worksheetRepositoryProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    /**
     * Forwards to previewAppDataSource() and is shared by the worksheet and APK view-data
     * factories.
     */
    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<IAPKRepository> apkRepositoryProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    private Provider<IDelegationRepository> delegationRepositoryProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    private final WorkflowModuleComponentImpl workflowModuleComponentImpl = this;

    /**
     * Private, so only Builder.build() creates it, and always with non-null arguments.
     */
    private WorkflowModuleComponentImpl(
        WorkflowModule workflowModuleParam,
        ViewDataModule viewDataModuleParam,
        ApplicationComponent applicationComponentParam) {

      // Wiring runs eagerly here but only creates provider objects. No repository, view data or
      // presenter is requested until an inject method runs.
      initialize(workflowModuleParam, viewDataModuleParam, applicationComponentParam);

    }

    /**
     * Order matters here. Each factory's create(...) receives the current value of the provider
     * fields passed to it, so a field must be assigned before any line that hands it on. For
     * example, moving the workflowRepositoryProvider assignment below the WorkflowViewData line
     * would give that factory a null reference.
     */
    private void initialize(
        final WorkflowModule workflowModuleParam,
        final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // Bridge objects only store the application component. They call it on each get(), not at
      // this point.
      this.workflowRepositoryProvider =
          new WorkflowRepositoryProvider(applicationComponentParam);
      // Assigned this early because the WorkflowViewData, WorksheetViewData and APKViewData
      // factories all take it. One bridge instance is reused rather than creating three.
      this.langinfoDataSourceProvider =
          new LanginfoDataSourceProvider(applicationComponentParam);
      // The DoubleCheck wrapper makes WorkflowViewData a single per-component object built from
      // the workflow repository and the language info source.
      this.provideWorkflowViewDataProvider =
          DoubleCheck.provider(ViewDataModule_ProvideWorkflowViewDataFactory.create(
              viewDataModuleParam, workflowRepositoryProvider, langinfoDataSourceProvider));
      // The pending presenter needs only WorkflowViewData, so it can be wired as soon as that
      // provider exists.
      this.providerPendingPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderPendingPresenterFactory.create(
              workflowModuleParam, provideWorkflowViewDataProvider));
      // The four bridges assigned here must all exist before PassportViewData is wired, since its
      // factory takes each of them.
      this.passportRepositoryProvider =
          new PassportRepositoryProvider(applicationComponentParam);
      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
      this.appParamProvider = new AppParamProvider(applicationComponentParam);
      this.providePassportViewDataProvider =
          DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(
              viewDataModuleParam,
              passportRepositoryProvider,
              useRepositoryProvider,
              userDataSourceProvider,
              appParamProvider));
      // These four bridges are prerequisites of WorksheetViewData; the language info bridge is
      // reused from above.
      this.worksheetRepositoryProvider =
          new WorksheetRepositoryProvider(applicationComponentParam);
      this.discussionRepositoryProvider =
          new DiscussionRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.previewAppDataSourceProvider =
          new PreviewAppDataSourceProvider(applicationComponentParam);
      this.provideWorksheetViewDataProvider =
          DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(
              viewDataModuleParam,
              worksheetRepositoryProvider,
              discussionRepositoryProvider,
              globalEntityProvider,
              previewAppDataSourceProvider,
              langinfoDataSourceProvider));
      // Wired only after all three of its view-data providers, because the detail presenter takes
      // each of them.
      this.providerDetailInfoPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderDetailInfoPresenterFactory.create(
              workflowModuleParam,
              provideWorkflowViewDataProvider,
              providePassportViewDataProvider,
              provideWorksheetViewDataProvider));
      // The to-do list presenter combines WorkflowViewData with PassportViewData, both already
      // wired above.
      this.providerNewWorkFlowToDoLisPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderNewWorkFlowToDoLisPresenterFactory.create(
              workflowModuleParam,
              provideWorkflowViewDataProvider,
              providePassportViewDataProvider));
      // The APK repository and preference manager bridges appear only now because APKViewData is
      // their first and only consumer. The preview app bridge is reused.
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
      this.preferenceManagerProvider =
          new PreferenceManagerProvider(applicationComponentParam);
      this.providerAPKViewDataProvider =
          DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(
              viewDataModuleParam,
              apkRepositoryProvider,
              previewAppDataSourceProvider,
              langinfoDataSourceProvider,
              preferenceManagerProvider));
      // Only APKViewData is needed here, so this presenter is independent of WorkflowViewData.
      this.providerISelectWorkFlowFilterAppPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderISelectWorkFlowFilterAppPresenterFactory.create(
              workflowModuleParam, providerAPKViewDataProvider));
      // This presenter is the one NewWorkFlowToDoFragment receives, despite the activity in the
      // interface name.
      this.providerINewWorkFlowToDoActivityPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderINewWorkFlowToDoActivityPresenterFactory.create(
              workflowModuleParam, provideWorkflowViewDataProvider));
      this.providerIWorkFlowToDoFilterFirstPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderIWorkFlowToDoFilterFirstPresenterFactory.create(
              workflowModuleParam,
              provideWorkflowViewDataProvider,
              providerAPKViewDataProvider));
      this.providerISelectWorkFlowAppProcessPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderISelectWorkFlowAppProcessPresenterFactory.create(
              workflowModuleParam, provideWorkflowViewDataProvider));
      // The delegation bridge must come before DelegationViewData, and the pager, delegate-list
      // and add-delegate presenters follow that.
      this.delegationRepositoryProvider =
          new DelegationRepositoryProvider(applicationComponentParam);
      this.provideDelegationViewDataProvider =
          DoubleCheck.provider(ViewDataModule_ProvideDelegationViewDataFactory.create(
              viewDataModuleParam, delegationRepositoryProvider));
      // The pager presenter depends only on DelegationViewData, not on WorkflowViewData.
      this.providerINewWorkFlowToDoPagerPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderINewWorkFlowToDoPagerPresenterFactory.create(
              workflowModuleParam, provideDelegationViewDataProvider));
      this.providerIDelegateListPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderIDelegateListPresenterFactory.create(
              workflowModuleParam, provideDelegationViewDataProvider));
      // The company data source and company repository are used only to build CompanyViewData.
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider =
          new CompanyRepositoryProvider(applicationComponentParam);
      this.provideCompanyRViewDataProvider =
          DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(
              viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      // Needs both DelegationViewData and CompanyViewData, so it is wired after both.
      this.providerIAddDelegatePresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderIAddDelegatePresenterFactory.create(
              workflowModuleParam,
              provideDelegationViewDataProvider,
              provideCompanyRViewDataProvider));
      // This is the last assignment. After it, every Provider field is non-null, which the inject
      // helpers assume when they call get().
      this.providerISelectDelegateAppPresenterProvider =
          DoubleCheck.provider(WorkflowModule_ProviderISelectDelegateAppPresenterFactory.create(
              workflowModuleParam, providerAPKViewDataProvider));
    }

    /**
     * Each inject overload passes the screen to a private helper. Injecting again with the same
     * component hands over the same cached presenter.
     */
    @Override
    public void inject(WorkflowTodoActivity workflowTodoActivity) {
      injectWorkflowTodoActivity(workflowTodoActivity);
    }

    @Override
    public void inject(WorkflowDetailActivity workflowDetailActivity) {
      injectWorkflowDetailActivity(workflowDetailActivity);
    }

    /**
     * Receives the same detail presenter instance as WorkflowDetailActivity and
     * WorkflowProgressV2Fragment.
     */
    @Override
    public void inject(WorkflowProgressFragment workflowProgressFragment) {
      injectWorkflowProgressFragment(workflowProgressFragment);
    }

    @Override
    public void inject(NewWorkFlowToDoListFragment newWorkFlowToDoListFragment) {
      injectNewWorkFlowToDoListFragment(newWorkFlowToDoListFragment);
    }

    @Override
    public void inject(SelectWorkFlowFilterAppFragment selectWorkFlowFilterAppFragment) {
      injectSelectWorkFlowFilterAppFragment(selectWorkFlowFilterAppFragment);
    }

    /**
     * Gets the presenter declared as INewWorkFlowToDoActivityPresenter, not the list presenter
     * used by NewWorkFlowToDoListFragment.
     */
    @Override
    public void inject(NewWorkFlowToDoFragment newWorkFlowToDoFragment) {
      injectNewWorkFlowToDoFragment(newWorkFlowToDoFragment);
    }

    @Override
    public void inject(WorkFlowToDoFilterFirstFragment workFlowToDoFilterFirstFragment) {
      injectWorkFlowToDoFilterFirstFragment(workFlowToDoFilterFirstFragment);
    }

    /**
     * Kept so callers can call inject the same way for every screen. Because no provider's get()
     * runs, this call creates no presenter or view data.
     */
    @Override
    public void inject(SelectWorkFlowProcessTypeFragment selectWorkFlowProcessTypeFragment) {
      // This component inject nothing
    }

    @Override
    public void inject(SelectWorkFlowAppProcessFragment selectWorkFlowAppProcessFragment) {
      injectSelectWorkFlowAppProcessFragment(selectWorkFlowAppProcessFragment);
    }

    /**
     * Shares the detail presenter with the detail activity and the first progress fragment.
     */
    @Override
    public void inject(WorkflowProgressV2Fragment workflowProgressV2Fragment) {
      injectWorkflowProgressV2Fragment(workflowProgressV2Fragment);
    }

    @Override
    public void inject(NewWorkFlowToDoPagerActivity newWorkFlowToDoPagerActivity) {
      injectNewWorkFlowToDoPagerActivity(newWorkFlowToDoPagerActivity);
    }

    /**
     * The delegate-list presenter shares DelegationViewData with the pager and add-delegate
     * screens.
     */
    @Override
    public void inject(DelegateListActivity delegateListActivity) {
      injectDelegateListActivity(delegateListActivity);
    }

    /**
     * Receives the presenter built from both DelegationViewData and CompanyViewData.
     */
    @Override
    public void inject(AddDelegateActivity workflowDelegateSettingActivity) {
      injectAddDelegateActivity(workflowDelegateSettingActivity);
    }

    @Override
    public void inject(SelectDelegateAppActivity selectDelegateAppActivity) {
      injectSelectDelegateAppActivity(selectDelegateAppActivity);
    }

    @Override
    public void inject(
        AddDelagtionOriganSelectorFragment addDelagtionOriganSelectorFragment) {
      // This component inject nothing
    }

    @Override
    public void inject(
        AddDelegationOriganSelectorContainerFragment addDelegationOriganSelectorContainerFragment) {
      // This component inject nothing
    }

    /**
     * Like the other empty overloads, this leaves the dialog untouched and triggers no provider.
     */
    @Override
    public void inject(SelectBatchBottomDialog selectBatchBottomDialog) {
      // This component inject nothing
    }

    /**
     * Each helper performs one field injection through the matching MembersInjector and returns
     * the instance it was given. The inject methods above ignore that return value.
     */
    private WorkflowTodoActivity injectWorkflowTodoActivity(
        WorkflowTodoActivity instance) {
      // The first call builds the pending presenter and, through its factory, WorkflowViewData.
      // Later calls on this component reuse both.
      WorkflowTodoActivity_MembersInjector.injectMPresenter(instance, providerPendingPresenterProvider.get());
      return instance;
    }

    private WorkflowDetailActivity injectWorkflowDetailActivity(
        WorkflowDetailActivity instance) {
      // If a progress fragment was injected earlier, this get() returns the presenter already
      // created for it.
      WorkflowDetailActivity_MembersInjector.injectMPresenter(instance, providerDetailInfoPresenterProvider.get());
      return instance;
    }

    private WorkflowProgressFragment injectWorkflowProgressFragment(
        WorkflowProgressFragment instance) {
      WorkflowProgressFragment_MembersInjector.injectMPresenter(instance, providerDetailInfoPresenterProvider.get());
      return instance;
    }

    private NewWorkFlowToDoListFragment injectNewWorkFlowToDoListFragment(
        NewWorkFlowToDoListFragment instance) {
      NewWorkFlowToDoListFragment_MembersInjector.injectMPresenter(instance, providerNewWorkFlowToDoLisPresenterProvider.get());
      return instance;
    }

    private SelectWorkFlowFilterAppFragment injectSelectWorkFlowFilterAppFragment(
        SelectWorkFlowFilterAppFragment instance) {
      // APKViewData is first created by whichever of this helper, the filter-first helper or the
      // select-delegate-app helper runs first, and the others then reuse it.
      SelectWorkFlowFilterAppFragment_MembersInjector.injectMPresenter(instance, providerISelectWorkFlowFilterAppPresenterProvider.get());
      return instance;
    }

    private NewWorkFlowToDoFragment injectNewWorkFlowToDoFragment(
        NewWorkFlowToDoFragment instance) {
      NewWorkFlowToDoFragment_MembersInjector.injectMPresenter(instance, providerINewWorkFlowToDoActivityPresenterProvider.get());
      return instance;
    }

    private WorkFlowToDoFilterFirstFragment injectWorkFlowToDoFilterFirstFragment(
        WorkFlowToDoFilterFirstFragment instance) {
      WorkFlowToDoFilterFirstFragment_MembersInjector.injectMPresenter(instance, providerIWorkFlowToDoFilterFirstPresenterProvider.get());
      return instance;
    }

    private SelectWorkFlowAppProcessFragment injectSelectWorkFlowAppProcessFragment(
        SelectWorkFlowAppProcessFragment instance) {
      SelectWorkFlowAppProcessFragment_MembersInjector.injectMPresenter(instance, providerISelectWorkFlowAppProcessPresenterProvider.get());
      return instance;
    }

    private WorkflowProgressV2Fragment injectWorkflowProgressV2Fragment(
        WorkflowProgressV2Fragment instance) {
      WorkflowProgressV2Fragment_MembersInjector.injectMPresenter(instance, providerDetailInfoPresenterProvider.get());
      return instance;
    }

    private NewWorkFlowToDoPagerActivity injectNewWorkFlowToDoPagerActivity(
        NewWorkFlowToDoPagerActivity instance) {
      // The pager presenter is built from DelegationViewData, which the delegate-list and
      // add-delegate screens share.
      NewWorkFlowToDoPagerActivity_MembersInjector.injectMPresenter(instance, providerINewWorkFlowToDoPagerPresenterProvider.get());
      return instance;
    }

    private DelegateListActivity injectDelegateListActivity(DelegateListActivity instance) {
      DelegateListActivity_MembersInjector.injectMPresenter(instance, providerIDelegateListPresenterProvider.get());
      return instance;
    }

    private AddDelegateActivity injectAddDelegateActivity(AddDelegateActivity instance) {
      AddDelegateActivity_MembersInjector.injectMPresenter(instance, providerIAddDelegatePresenterProvider.get());
      return instance;
    }

    private SelectDelegateAppActivity injectSelectDelegateAppActivity(
        SelectDelegateAppActivity instance) {
      SelectDelegateAppActivity_MembersInjector.injectMPresenter(instance, providerISelectDelegateAppPresenterProvider.get());
      return instance;
    }

    /**
     * Forwards each request to ApplicationComponent.workflowRepository() and does not keep the
     * result.
     */
    private static final class WorkflowRepositoryProvider implements Provider<IWorkflowRepository> {
      private final ApplicationComponent applicationComponent;

      WorkflowRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorkflowRepository get() {
        // A null from the application component becomes a NullPointerException here, before it can
        // reach a view-data factory.
        return Preconditions.checkNotNullFromComponent(applicationComponent.workflowRepository());
      }
    }

    /**
     * Forwards to langinfoDataSource(). It is shared by the WorkflowViewData, WorksheetViewData
     * and APKViewData factories, and each of their get() calls asks again.
     */
    private static final class LanginfoDataSourceProvider implements Provider<ILangInfoDataSource> {
      private final ApplicationComponent applicationComponent;

      LanginfoDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ILangInfoDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.langinfoDataSource());
      }
    }

    /**
     * Forwards to passportRepository() for PassportViewData, with the same null check on every
     * call.
     */
    private static final class PassportRepositoryProvider implements Provider<IPassportRepository> {
      private final ApplicationComponent applicationComponent;

      PassportRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPassportRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.passportRepository());
      }
    }

    /**
     * Forwards to useRepository() for PassportViewData.
     */
    private static final class UseRepositoryProvider implements Provider<IUserRepository> {
      private final ApplicationComponent applicationComponent;

      UseRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IUserRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.useRepository());
      }
    }

    /**
     * Forwards to userDataSource() for PassportViewData.
     */
    private static final class UserDataSourceProvider implements Provider<IUserDataSource> {
      private final ApplicationComponent applicationComponent;

      UserDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IUserDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.userDataSource());
      }
    }

    /**
     * Forwards to appParam(), the last of the four PassportViewData inputs.
     */
    private static final class AppParamProvider implements Provider<IAppParam> {
      private final ApplicationComponent applicationComponent;

      AppParamProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppParam get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.appParam());
      }
    }

    /**
     * Forwards to worksheetRepository() for WorksheetViewData.
     */
    private static final class WorksheetRepositoryProvider implements Provider<IWorksheetRepository> {
      private final ApplicationComponent applicationComponent;

      WorksheetRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorksheetRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.worksheetRepository());
      }
    }

    /**
     * Forwards to discussionRepository(), another WorksheetViewData input.
     */
    private static final class DiscussionRepositoryProvider implements Provider<IDiscussionRepository> {
      private final ApplicationComponent applicationComponent;

      DiscussionRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDiscussionRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.discussionRepository());
      }
    }

    /**
     * Forwards to globalEntity(). A null result fails here, before WorksheetViewData is created.
     */
    private static final class GlobalEntityProvider implements Provider<GlobalEntity> {
      private final ApplicationComponent applicationComponent;

      GlobalEntityProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GlobalEntity get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
      }
    }

    /**
     * Forwards to previewAppDataSource() for both the worksheet and APK view data.
     */
    private static final class PreviewAppDataSourceProvider implements Provider<IAppDataSource> {
      private final ApplicationComponent applicationComponent;

      PreviewAppDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.previewAppDataSource());
      }
    }

    /**
     * Forwards to apkRepository(), needed only by APKViewData.
     */
    private static final class ApkRepositoryProvider implements Provider<IAPKRepository> {
      private final ApplicationComponent applicationComponent;

      ApkRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAPKRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.apkRepository());
      }
    }

    /**
     * Forwards to preferenceManager(), also used only by APKViewData.
     */
    private static final class PreferenceManagerProvider implements Provider<IPreferenceManager> {
      private final ApplicationComponent applicationComponent;

      PreferenceManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPreferenceManager get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceManager());
      }
    }

    /**
     * Forwards to delegationRepository(), the only input of DelegationViewData.
     */
    private static final class DelegationRepositoryProvider implements Provider<IDelegationRepository> {
      private final ApplicationComponent applicationComponent;

      DelegationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDelegationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.delegationRepository());
      }
    }

    /**
     * Forwards to companyDataSource() for CompanyViewData.
     */
    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyDataSource());
      }
    }

    /**
     * Forwards to companyRepository(), the second CompanyViewData input; like every bridge here,
     * it refuses a null result.
     */
    private static final class CompanyRepositoryProvider implements Provider<ICompanyRepository> {
      private final ApplicationComponent applicationComponent;

      CompanyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyRepository());
      }
    }
  }
}

/*
 * Builds the dependency graph for the task and project screens with Dagger. A Builder collects two
 * modules and the application component, and TaskComponentImpl wires all providers from them in
 * initialize. Repositories, data sources and the global entity are fetched from the application
 * component on demand. Three view-data objects are built from them and memoized per component, and
 * TaskModule factories make presenters on top of those view data. Each inject method hands one
 * screen its presenter through that screen's members injector, so all screens injected by the same
 * component instance share the same view-data objects.
 */
package com.lorbedor.presentation.ui.task.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideTaskViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.task.AddTaskTagActivity;
import com.lorbedor.presentation.ui.task.BaseTaskListActivity;
import com.lorbedor.presentation.ui.task.CreateProjectActivity;
import com.lorbedor.presentation.ui.task.LinkProjectListActivity;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragment;
import com.lorbedor.presentation.ui.task.ProjectConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectDetailActivity;
import com.lorbedor.presentation.ui.task.ProjectDetailFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskBoardViewFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskListViewFragment;
import com.lorbedor.presentation.ui.task.ProjectFileFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterChargerFragment;
import com.lorbedor.presentation.ui.task.ProjectFilterTagFragment;
import com.lorbedor.presentation.ui.task.ProjectHomeFragment;
import com.lorbedor.presentation.ui.task.ProjectMainFragment;
import com.lorbedor.presentation.ui.task.ProjectMemberActivity;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivity;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragment;
import com.lorbedor.presentation.ui.task.ProjectTaskListSearchActivity;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment;
import com.lorbedor.presentation.ui.task.RecentlyFragment;
import com.lorbedor.presentation.ui.task.SelectAreaFragment;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragment;
import com.lorbedor.presentation.ui.task.TaskCommentFragment;
import com.lorbedor.presentation.ui.task.TaskCreateActivity;
import com.lorbedor.presentation.ui.task.TaskDetailActivity;
import com.lorbedor.presentation.ui.task.TaskFileFragment;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragment;
import com.lorbedor.presentation.ui.task.TaskGanttChartActivity;
import com.lorbedor.presentation.ui.task.TaskListFragment;
import com.lorbedor.presentation.ui.task.TaskLogFragment;
import com.lorbedor.presentation.ui.task.TaskMemberActivity;
import com.lorbedor.presentation.ui.task.TaskParentListActivity;
import com.lorbedor.presentation.ui.task.TaskStructureActivity;
import com.lorbedor.presentation.ui.task.module.TaskModule;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideAssociatedControlsPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideNewProjectBoardSettingPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideNewSelectAreaPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectCommentsPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectCreatePresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectDetailFragmentPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectDetailTaskBoardViewPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectDetailTaskFragmentPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectFilePresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectListPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectMemberPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectSettingPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectTaskListSearchPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideProjectTemplateListPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskCreatePresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskDetailPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskListPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskLogPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskMemberPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskParentListPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideTaskTagPresenterFactory;
import com.lorbedor.presentation.ui.task.module.TaskModule_ProvideWorkingMemberPresenterFactory;
import com.lorbedor.presentation.ui.task.presenter.IAssociatedControlsPresenter;
import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailFragmentPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskBoardViewPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectFilePresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectTaskListSearchPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectTemplateListPresenter;
import com.lorbedor.presentation.ui.task.presenter.ITaskDetailPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectCommentsPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectCreatePresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectMemberPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskCommentPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskCommentPresenter_MembersInjector;
import com.lorbedor.presentation.ui.task.presenter.TaskCreatePresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskFilePresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskFilePresenter_MembersInjector;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskLogPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskParentListPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.presenter.WorkingMemberPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;
import com.lorbedor.presentation.ui.task.view.ITaskFileView;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;
import com.lorbedor.presentation.ui.task.view.ITaskParentListView;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import com.lorbedor.presentation.ui.task.view.IWorkingMemberView;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivity;
import com.lorbedor.presentation.ui.task.AddTaskTagActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.BaseTaskListActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.CreateProjectActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.LinkProjectListActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectConfigActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectDetailFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskBoardViewFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskListViewFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectFilterChargerFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectFilterTagFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectHomeFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectMainFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectMemberActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectTaskListSearchActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.RecentlyFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.SelectAreaFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskCommentFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskCreateActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskGanttChartActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskListFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskLogFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskMemberActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskParentListActivity_MembersInjector;
import com.lorbedor.presentation.ui.task.TaskStructureActivity_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component of the task and project screens. The view data come from the application
 * component's repositories; each screen gets a new presenter.
 */
public final class DaggerTaskComponent {
  /**
   * Private so the component can only be obtained through builder().
   */
  private DaggerTaskComponent() {}

  /**
   * Returns a new Builder on every call, so separate callers never share module settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until set; build() fills in a default when it is still null.
     */
    private ViewDataModule viewDataModule;

    private TaskModule taskModule;

    /**
     * Has no default; build() rejects a builder where this was never set.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so null cannot be used to request the
     * default; leaving the setter uncalled is the only way to get the default module.
     */
    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * Same null rule as viewDataModule: passing null throws at once instead of falling back to a
     * default TaskModule.
     */
    public Builder taskModule(TaskModule taskModule) {
      this.taskModule = Preconditions.checkNotNull(taskModule);
      return this;
    }

    /**
     * Passing null throws here rather than at build time; the check in build only covers the case
     * where this setter was never called.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both modules fall back to fresh default instances when not set; the application component
     * must be given.
     */
    public TaskComponent build() {
      // The defaults are written back into the builder, so calling build twice reuses the same
      // module instances but yields two components, each with its own memoized view data.
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      if (taskModule == null) {
        this.taskModule = new TaskModule();
      }
      // Throws IllegalStateException naming ApplicationComponent when it was never set; the module
      // defaults above are applied first, so the builder is already changed when this fails.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new TaskComponentImpl(viewDataModule, taskModule, applicationComponent);
    }
  }

  /**
   * Holds every provider the inject methods draw on. The fields are assigned only in initialize,
   * which the constructor calls once, and are not reassigned afterwards.
   */
  private static final class TaskComponentImpl implements TaskComponent {
    /**
     * A pass-through to the application component with no caching here; each get() asks the
     * application component again.
     */
    private Provider<ITaskRepository> taskRepositoryProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    /**
     * Memoized through DoubleCheck, so every presenter made by this component receives the same
     * TaskViewData instance.
     */
    private Provider<TaskViewData> provideTaskViewDataProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    /**
     * Memoized like the task view data; it feeds the project detail, task create, project list and
     * project create presenters.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IWorksheetRepository> worksheetRepositoryProvider;

    /**
     * Supplies the application component's previewAppDataSource under the IAppDataSource type;
     * only the worksheet view data uses it.
     */
    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    /**
     * Memoized; the select-area presenter is its only consumer in this component.
     */
    private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

    /**
     * This and the presenter providers below are not wrapped in DoubleCheck, so each get() runs
     * the matching TaskModule provide method again for the injected screen.
     */
    private Provider<ITaskDetailPresenter> provideTaskDetailPresenterProvider;

    private Provider<TaskLogPresenter<ITaskLogView>> provideTaskLogPresenterProvider;

    private Provider<IProjectDetailFragmentPresenter> provideProjectDetailFragmentPresenterProvider;

    private Provider<IProjectDetailTaskFragmentPresenter> provideProjectDetailTaskFragmentPresenterProvider;

    private Provider<IProjectDetailTaskBoardViewPresenter> provideProjectDetailTaskBoardViewPresenterProvider;

    private Provider<IProjectTemplateListPresenter> provideProjectTemplateListPresenterProvider;

    private Provider<INewProjectBoardSettingPresenter> provideNewProjectBoardSettingPresenterProvider;

    private Provider<IProjectFilePresenter> provideProjectFilePresenterProvider;

    private Provider<IProjectTaskListSearchPresenter> provideProjectTaskListSearchPresenterProvider;

    private Provider<IAssociatedControlsPresenter> provideAssociatedControlsPresenterProvider;

    private Provider<INewSelectAreaPresenter> provideNewSelectAreaPresenterProvider;

    private Provider<TaskCreatePresenter<ITaskCreateView>> provideTaskCreatePresenterProvider;

    private Provider<TaskMemberPresenter<ITaskMemberView>> provideTaskMemberPresenterProvider;

    private Provider<TaskListPresenter<ITaskListView>> provideTaskListPresenterProvider;

    private Provider<TaskTagPresenter<ITaskTagView>> provideTaskTagPresenterProvider;

    private Provider<ProjectListPresenter<IProjectListView>> provideProjectListPresenterProvider;

    private Provider<TaskParentListPresenter<ITaskParentListView>> provideTaskParentListPresenterProvider;

    private Provider<ProjectSettingPresenter<IProjectSettingView>> provideProjectSettingPresenterProvider;

    private Provider<ProjectMemberPresenter<IProjectMemberView>> provideProjectMemberPresenterProvider;

    private Provider<ProjectCommentsPresenter<ITaskCommentView>> provideProjectCommentsPresenterProvider;

    private Provider<ProjectCreatePresenter<IProjectCreateView>> provideProjectCreatePresenterProvider;

    private Provider<WorkingMemberPresenter<IWorkingMemberView>> provideWorkingMemberPresenterProvider;


    private TaskComponentImpl(ViewDataModule viewDataModuleParam, TaskModule taskModuleParam,
        ApplicationComponent applicationComponentParam) {
      // All wiring happens here at construction; no object is fetched or built until the first
      // inject calls get().
      initialize(viewDataModuleParam, taskModuleParam, applicationComponentParam);
    }

    /**
     * The view data are made once per component (DoubleCheck); the presenters anew for every
     * injection. Each factory must be created after the providers it takes.
     */
    private void initialize(final ViewDataModule viewDataModuleParam, final TaskModule taskModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // The application-component pass-throughs must exist before the view-data factories that
      // take them, and the view-data providers before the presenter factories; reordering these
      // assignments would hand a factory a null provider.
      this.taskRepositoryProvider = new TaskRepositoryProvider(applicationComponentParam);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      // TaskViewData is made from the task repository, discussion repository and global entity.
      // DoubleCheck builds it on the first get() and returns that instance from then on, with
      // locking so concurrent first calls still yield a single instance.
      this.provideTaskViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideTaskViewDataFactory.create(viewDataModuleParam, taskRepositoryProvider, discussionRepositoryProvider, globalEntityProvider));
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // CompanyViewData uses only the company data source and company repository, independent of
      // the task providers above.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      // Worksheet view data reuses discussionRepositoryProvider and globalEntityProvider from the
      // task view data, plus two providers only it needs.
      this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
      // The presenter factories take providers, not instances, so the view data are resolved
      // lazily the first time any presenter is requested.
      this.provideTaskDetailPresenterProvider = TaskModule_ProvideTaskDetailPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideTaskLogPresenterProvider = TaskModule_ProvideTaskLogPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      // One of the presenters that needs both task and company view data; the other ones are task
      // create, project list and project create.
      this.provideProjectDetailFragmentPresenterProvider = TaskModule_ProvideProjectDetailFragmentPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider, provideCompanyRViewDataProvider);
      this.provideProjectDetailTaskFragmentPresenterProvider = TaskModule_ProvideProjectDetailTaskFragmentPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectDetailTaskBoardViewPresenterProvider = TaskModule_ProvideProjectDetailTaskBoardViewPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectTemplateListPresenterProvider = TaskModule_ProvideProjectTemplateListPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideNewProjectBoardSettingPresenterProvider = TaskModule_ProvideNewProjectBoardSettingPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectFilePresenterProvider = TaskModule_ProvideProjectFilePresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectTaskListSearchPresenterProvider = TaskModule_ProvideProjectTaskListSearchPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideAssociatedControlsPresenterProvider = TaskModule_ProvideAssociatedControlsPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      // The only presenter here built on worksheet view data rather than task view data.
      this.provideNewSelectAreaPresenterProvider = TaskModule_ProvideNewSelectAreaPresenterFactory.create(taskModuleParam, provideWorksheetViewDataProvider);
      // Task creation needs company view data as well as task view data.
      this.provideTaskCreatePresenterProvider = TaskModule_ProvideTaskCreatePresenterFactory.create(taskModuleParam, provideTaskViewDataProvider, provideCompanyRViewDataProvider);
      this.provideTaskMemberPresenterProvider = TaskModule_ProvideTaskMemberPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideTaskListPresenterProvider = TaskModule_ProvideTaskListPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideTaskTagPresenterProvider = TaskModule_ProvideTaskTagPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      // ProjectListPresenter also takes company view data; four screens below draw from this
      // provider.
      this.provideProjectListPresenterProvider = TaskModule_ProvideProjectListPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider, provideCompanyRViewDataProvider);
      this.provideTaskParentListPresenterProvider = TaskModule_ProvideTaskParentListPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectSettingPresenterProvider = TaskModule_ProvideProjectSettingPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectMemberPresenterProvider = TaskModule_ProvideProjectMemberPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      // Comments presenter for projects, typed on the same ITaskCommentView as the task comment
      // presenter made directly in injectTaskCommentFragment.
      this.provideProjectCommentsPresenterProvider = TaskModule_ProvideProjectCommentsPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
      this.provideProjectCreatePresenterProvider = TaskModule_ProvideProjectCreatePresenterFactory.create(taskModuleParam, provideTaskViewDataProvider, provideCompanyRViewDataProvider);
      this.provideWorkingMemberPresenterProvider = TaskModule_ProvideWorkingMemberPresenterFactory.create(taskModuleParam, provideTaskViewDataProvider);
    }

    /**
     * Each public inject delegates to a private helper that returns the same instance; the
     * returned value is discarded here.
     */
    @Override
    public void inject(TaskDetailActivity taskDetailActivity) {
      injectTaskDetailActivity(taskDetailActivity);
    }

    private TaskDetailActivity injectTaskDetailActivity(TaskDetailActivity instance) {
      // The presenter is obtained at injection time; if this is the first injection, this get()
      // also triggers construction of the shared TaskViewData.
      TaskDetailActivity_MembersInjector.injectMPresenter(instance, provideTaskDetailPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskCommentFragment taskCommentFragment) {
      injectTaskCommentFragment(taskCommentFragment);
    }

    /**
     * This presenter is not taken from TaskModule: it is created with its no-argument constructor,
     * and its own fields are then filled from provideTaskViewDataProvider through its members
     * injector. The superclass injector is a no-op, so no BasePresenter fields are set here.
     */
    private TaskCommentFragment injectTaskCommentFragment(TaskCommentFragment instance) {
      TaskCommentPresenter<ITaskCommentView> presenter = new TaskCommentPresenter<>();
      TaskCommentPresenter_MembersInjector.<ITaskCommentView>create(MembersInjectors.<BasePresenter<ITaskCommentView>>noOp(), provideTaskViewDataProvider)
          .injectMembers(presenter);
      // Handed to the fragment only after its members are injected, so the fragment never receives
      // a presenter whose view-data field is still unset.
      TaskCommentFragment_MembersInjector.injectMPresenter(instance, presenter);
      return instance;
    }

    @Override
    public void inject(TaskFileFragment taskFileFragment) {
      injectTaskFileFragment(taskFileFragment);
    }

    private TaskFileFragment injectTaskFileFragment(TaskFileFragment instance) {
      // Built the same way as the task comment presenter: direct construction, field injection
      // with the shared TaskViewData, a no-op for the BasePresenter part, then hand-off to the
      // fragment.
      TaskFilePresenter<ITaskFileView> presenter = new TaskFilePresenter<>();
      TaskFilePresenter_MembersInjector.<ITaskFileView>create(MembersInjectors.<BasePresenter<ITaskFileView>>noOp(), provideTaskViewDataProvider)
          .injectMembers(presenter);
      TaskFileFragment_MembersInjector.injectMPresenter(instance, presenter);
      return instance;
    }

    @Override
    public void inject(TaskLogFragment taskLogFragment) {
      injectTaskLogFragment(taskLogFragment);
    }

    private TaskLogFragment injectTaskLogFragment(TaskLogFragment instance) {
      // Each TaskLogFragment gets its own get() result from the task log factory.
      TaskLogFragment_MembersInjector.injectMPresenter(instance, provideTaskLogPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectDetailFragment projectDetailFragment) {
      injectProjectDetailFragment(projectDetailFragment);
    }

    private ProjectDetailFragment injectProjectDetailFragment(ProjectDetailFragment instance) {
      // The project detail fragment's presenter needs both task and company view data, so
      // injecting it can build both memoized objects.
      ProjectDetailFragment_MembersInjector.injectMPresenter(instance, provideProjectDetailFragmentPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectDetailTaskListViewFragment projectDetailTaskListViewFragment) {
      injectProjectDetailTaskListViewFragment(projectDetailTaskListViewFragment);
    }

    private ProjectDetailTaskListViewFragment injectProjectDetailTaskListViewFragment(ProjectDetailTaskListViewFragment instance) {
      // The same provider also serves TaskGanttChartActivity; each screen gets its own get()
      // result.
      ProjectDetailTaskListViewFragment_MembersInjector.injectMPresenter(instance, provideProjectDetailTaskFragmentPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectDetailTaskBoardViewFragment projectDetailTaskBoardViewFragment) {
      injectProjectDetailTaskBoardViewFragment(projectDetailTaskBoardViewFragment);
    }

    private ProjectDetailTaskBoardViewFragment injectProjectDetailTaskBoardViewFragment(ProjectDetailTaskBoardViewFragment instance) {
      // Board view and list view of a project detail use separate presenter providers, though both
      // sit on the shared TaskViewData.
      ProjectDetailTaskBoardViewFragment_MembersInjector.injectMPresenter(instance, provideProjectDetailTaskBoardViewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectTemplatesListFragment projectTemplatesListFragment) {
      injectProjectTemplatesListFragment(projectTemplatesListFragment);
    }

    private ProjectTemplatesListFragment injectProjectTemplatesListFragment(ProjectTemplatesListFragment instance) {
      // Template list presenter built from task view data alone.
      ProjectTemplatesListFragment_MembersInjector.injectMPresenter(instance, provideProjectTemplateListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NewProjectBoardSettingActivity newProjectBoardSettingActivity) {
      injectNewProjectBoardSettingActivity(newProjectBoardSettingActivity);
    }

    private NewProjectBoardSettingActivity injectNewProjectBoardSettingActivity(NewProjectBoardSettingActivity instance) {
      // ModifyStageActivity draws from this same board-setting provider.
      NewProjectBoardSettingActivity_MembersInjector.injectMPresenter(instance, provideNewProjectBoardSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectFileFragment projectFileFragment) {
      injectProjectFileFragment(projectFileFragment);
    }

    private ProjectFileFragment injectProjectFileFragment(ProjectFileFragment instance) {
      // Project files presenter; the rows it lists are what ProjectFileAdapterItem renders by file
      // name.
      ProjectFileFragment_MembersInjector.injectMPresenter(instance, provideProjectFilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectTaskListSearchActivity projectTaskListSearchActivity) {
      injectProjectTaskListSearchActivity(projectTaskListSearchActivity);
    }

    private ProjectTaskListSearchActivity injectProjectTaskListSearchActivity(ProjectTaskListSearchActivity instance) {
      // Search screen presenter over the shared task view data.
      ProjectTaskListSearchActivity_MembersInjector.injectMPresenter(instance, provideProjectTaskListSearchPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RecentlyFragment recentlyFragment) {
      injectRecentlyFragment(recentlyFragment);
    }

    private RecentlyFragment injectRecentlyFragment(RecentlyFragment instance) {
      // RecentlyFragment receives the associated-controls presenter; it is the only screen here
      // that uses that provider.
      RecentlyFragment_MembersInjector.injectMPresenter(instance, provideAssociatedControlsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectAreaFragment selectAreaFragment) {
      injectSelectAreaFragment(selectAreaFragment);
    }

    private SelectAreaFragment injectSelectAreaFragment(SelectAreaFragment instance) {
      // Requesting this presenter builds the worksheet view data on first use, which also pulls
      // the preview app and lang info data sources.
      SelectAreaFragment_MembersInjector.injectMPresenter(instance, provideNewSelectAreaPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskCreateActivity taskCreateActivity) {
      injectTaskCreateActivity(taskCreateActivity);
    }

    private TaskCreateActivity injectTaskCreateActivity(TaskCreateActivity instance) {
      // Task creation draws on both task and company view data.
      TaskCreateActivity_MembersInjector.injectMPresenter(instance, provideTaskCreatePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskMemberActivity taskMemberActivity) {
      injectTaskMemberActivity(taskMemberActivity);
    }

    private TaskMemberActivity injectTaskMemberActivity(TaskMemberActivity instance) {
      // TaskStructureActivity draws from this same member provider.
      TaskMemberActivity_MembersInjector.injectMPresenter(instance, provideTaskMemberPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskStructureActivity taskStructureActivity) {
      injectTaskStructureActivity(taskStructureActivity);
    }

    private TaskStructureActivity injectTaskStructureActivity(TaskStructureActivity instance) {
      // Shares the task member presenter provider with TaskMemberActivity; a change to that
      // provide method affects both screens.
      TaskStructureActivity_MembersInjector.injectMPresenter(instance, provideTaskMemberPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskListFragment taskListFragment) {
      injectTaskListFragment(taskListFragment);
    }

    private TaskListFragment injectTaskListFragment(TaskListFragment instance) {
      // BaseTaskListActivity draws from this same provider.
      TaskListFragment_MembersInjector.injectMPresenter(instance, provideTaskListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(BaseTaskListActivity baseTaskListActivity) {
      injectBaseTaskListActivity(baseTaskListActivity);
    }

    private BaseTaskListActivity injectBaseTaskListActivity(BaseTaskListActivity instance) {
      // Shares the task list presenter provider with TaskListFragment.
      BaseTaskListActivity_MembersInjector.injectMPresenter(instance, provideTaskListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskFilterTagFragment taskFilterTagFragment) {
      injectTaskFilterTagFragment(taskFilterTagFragment);
    }

    private TaskFilterTagFragment injectTaskFilterTagFragment(TaskFilterTagFragment instance) {
      // The tag presenter provider serves three screens: this fragment, AddTaskTagActivity and
      // ProjectFilterTagFragment.
      TaskFilterTagFragment_MembersInjector.injectMPresenter(instance, provideTaskTagPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(AddTaskTagActivity addTaskTagActivity) {
      injectAddTaskTagActivity(addTaskTagActivity);
    }

    private AddTaskTagActivity injectAddTaskTagActivity(AddTaskTagActivity instance) {
      // Same tag presenter provider as the tag filter fragments.
      AddTaskTagActivity_MembersInjector.injectMPresenter(instance, provideTaskTagPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectFilterTagFragment projectFilterTagFragment) {
      injectProjectFilterTagFragment(projectFilterTagFragment);
    }

    private ProjectFilterTagFragment injectProjectFilterTagFragment(ProjectFilterTagFragment instance) {
      // Project tag filtering reuses the task tag presenter provider.
      ProjectFilterTagFragment_MembersInjector.injectMPresenter(instance, provideTaskTagPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LinkProjectListActivity linkProjectListActivity) {
      injectLinkProjectListActivity(linkProjectListActivity);
    }

    private LinkProjectListActivity injectLinkProjectListActivity(LinkProjectListActivity instance) {
      // First of four screens on the project list provider; the others are ProjectMainFragment,
      // ProjectOfCompanyFragment and ProjectHomeFragment.
      LinkProjectListActivity_MembersInjector.injectMPresenter(instance, provideProjectListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectMainFragment projectMainFragment) {
      injectProjectMainFragment(projectMainFragment);
    }

    private ProjectMainFragment injectProjectMainFragment(ProjectMainFragment instance) {
      // Project list presenter with company view data, as for the link list.
      ProjectMainFragment_MembersInjector.injectMPresenter(instance, provideProjectListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectOfCompanyFragment projectOfCompanyFragment) {
      injectProjectOfCompanyFragment(projectOfCompanyFragment);
    }

    private ProjectOfCompanyFragment injectProjectOfCompanyFragment(ProjectOfCompanyFragment instance) {
      // Same project list provider.
      ProjectOfCompanyFragment_MembersInjector.injectMPresenter(instance, provideProjectListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectHomeFragment projectHomeFragment) {
      injectProjectHomeFragment(projectHomeFragment);
    }

    private ProjectHomeFragment injectProjectHomeFragment(ProjectHomeFragment instance) {
      // Same project list provider.
      ProjectHomeFragment_MembersInjector.injectMPresenter(instance, provideProjectListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskParentListActivity taskParentListActivity) {
      injectTaskParentListActivity(taskParentListActivity);
    }

    private TaskParentListActivity injectTaskParentListActivity(TaskParentListActivity instance) {
      // Parent task picker presenter over the shared task view data.
      TaskParentListActivity_MembersInjector.injectMPresenter(instance, provideTaskParentListPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ModifyStageActivity modifyStageActivity) {
      injectModifyStageActivity(modifyStageActivity);
    }

    private ModifyStageActivity injectModifyStageActivity(ModifyStageActivity instance) {
      // The stage editor gets the board-setting presenter, the same provider as
      // NewProjectBoardSettingActivity.
      ModifyStageActivity_MembersInjector.injectMPresenter(instance, provideNewProjectBoardSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectDetailActivity projectDetailActivity) {
      injectProjectDetailActivity(projectDetailActivity);
    }

    private ProjectDetailActivity injectProjectDetailActivity(ProjectDetailActivity instance) {
      // The project setting presenter provider serves four screens: this activity,
      // ProjectMoreSettingActivity, ProjectConfigActivity and ProjectCustomConfigActivity.
      ProjectDetailActivity_MembersInjector.injectMPresenter(instance, provideProjectSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectMoreSettingActivity projectMoreSettingActivity) {
      injectProjectMoreSettingActivity(projectMoreSettingActivity);
    }

    private ProjectMoreSettingActivity injectProjectMoreSettingActivity(ProjectMoreSettingActivity instance) {
      // Same project setting provider as the project detail activity.
      ProjectMoreSettingActivity_MembersInjector.injectMPresenter(instance, provideProjectSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectConfigActivity projectConfigActivity) {
      injectProjectConfigActivity(projectConfigActivity);
    }

    private ProjectConfigActivity injectProjectConfigActivity(ProjectConfigActivity instance) {
      // Same project setting provider.
      ProjectConfigActivity_MembersInjector.injectMPresenter(instance, provideProjectSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectCustomConfigActivity projectCustomConfigActivity) {
      injectProjectCustomConfigActivity(projectCustomConfigActivity);
    }

    private ProjectCustomConfigActivity injectProjectCustomConfigActivity(ProjectCustomConfigActivity instance) {
      // Same project setting provider.
      ProjectCustomConfigActivity_MembersInjector.injectMPresenter(instance, provideProjectSettingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectMemberActivity projectMemberActivity) {
      injectProjectMemberActivity(projectMemberActivity);
    }

    private ProjectMemberActivity injectProjectMemberActivity(ProjectMemberActivity instance) {
      // ProjectFilterChargerFragment draws from this same member provider.
      ProjectMemberActivity_MembersInjector.injectMPresenter(instance, provideProjectMemberPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectFilterChargerFragment projectFilterChargerFragment) {
      injectProjectFilterChargerFragment(projectFilterChargerFragment);
    }

    private ProjectFilterChargerFragment injectProjectFilterChargerFragment(ProjectFilterChargerFragment instance) {
      // The charger filter fragment gets the project member presenter, shared with
      // ProjectMemberActivity.
      ProjectFilterChargerFragment_MembersInjector.injectMPresenter(instance, provideProjectMemberPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProjectCommentsFragment projectCommentsFragment) {
      injectProjectCommentsFragment(projectCommentsFragment);
    }

    private ProjectCommentsFragment injectProjectCommentsFragment(ProjectCommentsFragment instance) {
      // Gets the TaskModule-made comments presenter, unlike TaskCommentFragment, whose presenter
      // is constructed inline.
      ProjectCommentsFragment_MembersInjector.injectMPresenter(instance, provideProjectCommentsPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CreateProjectActivity createProjectActivity) {
      injectCreateProjectActivity(createProjectActivity);
    }

    private CreateProjectActivity injectCreateProjectActivity(CreateProjectActivity instance) {
      // Project creation needs company view data as well as task view data.
      CreateProjectActivity_MembersInjector.injectMPresenter(instance, provideProjectCreatePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectWorkingMemberFragment selectWorkingMemberFragment) {
      injectSelectWorkingMemberFragment(selectWorkingMemberFragment);
    }

    private SelectWorkingMemberFragment injectSelectWorkingMemberFragment(SelectWorkingMemberFragment instance) {
      // Working member picker presenter over the shared task view data.
      SelectWorkingMemberFragment_MembersInjector.injectMPresenter(instance, provideWorkingMemberPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TaskGanttChartActivity taskGanttChartActivity) {
      injectTaskGanttChartActivity(taskGanttChartActivity);
    }

    private TaskGanttChartActivity injectTaskGanttChartActivity(TaskGanttChartActivity instance) {
      // The Gantt chart gets the same presenter type as ProjectDetailTaskListViewFragment, from
      // the same provider.
      TaskGanttChartActivity_MembersInjector.injectMPresenter(instance, provideProjectDetailTaskFragmentPresenterProvider.get());
      return instance;
    }

    /**
     * Each pass-through class below keeps the application component and calls its accessor on
     * every get(). checkNotNullFromComponent throws NullPointerException when the accessor returns
     * null, so a missing binding fails at first use, not at build.
     */
    private static final class TaskRepositoryProvider implements Provider<ITaskRepository> {
      private final ApplicationComponent applicationComponent;

      TaskRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ITaskRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.taskRepository());
      }
    }

    private static final class DiscussionRepositoryProvider implements Provider<IDiscussionRepository> {
      private final ApplicationComponent applicationComponent;

      DiscussionRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDiscussionRepository get() {
        // Used by both the task and worksheet view data; since both are memoized, this is called
        // at most once per view-data object.
        return Preconditions.checkNotNullFromComponent(applicationComponent.discussionRepository());
      }
    }

    private static final class GlobalEntityProvider implements Provider<GlobalEntity> {
      private final ApplicationComponent applicationComponent;

      GlobalEntityProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GlobalEntity get() {
        // Shared by the task and worksheet view data in the same way as the discussion repository.
        return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
      }
    }

    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        // Feeds only the company view data, so it is asked at most once per component.
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyDataSource());
      }
    }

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

    private static final class WorksheetRepositoryProvider implements Provider<IWorksheetRepository> {
      private final ApplicationComponent applicationComponent;

      WorksheetRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorksheetRepository get() {
        // Feeds only the worksheet view data.
        return Preconditions.checkNotNullFromComponent(applicationComponent.worksheetRepository());
      }
    }

    private static final class PreviewAppDataSourceProvider implements Provider<IAppDataSource> {
      private final ApplicationComponent applicationComponent;

      PreviewAppDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppDataSource get() {
        // The application component exposes this as previewAppDataSource; it is bound here under
        // the plain IAppDataSource type for the worksheet view data.
        return Preconditions.checkNotNullFromComponent(applicationComponent.previewAppDataSource());
      }
    }

    private static final class LanginfoDataSourceProvider implements Provider<ILangInfoDataSource> {
      private final ApplicationComponent applicationComponent;

      LanginfoDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ILangInfoDataSource get() {
        // Like the preview app data source, fetched only when the worksheet view data are first
        // built.
        return Preconditions.checkNotNullFromComponent(applicationComponent.langinfoDataSource());
      }
    }

  }
}

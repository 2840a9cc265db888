package com.lorbedor.presentation.ui.worksheet.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragment;
import com.lorbedor.presentation.ui.app.fragment.AppDescrptionDialogFragment_MembersInjector;
import com.lorbedor.presentation.ui.app.presenter.IAppDescrptionDialogPresenter;
import com.lorbedor.presentation.ui.task.NewSelectAreaFragment;
import com.lorbedor.presentation.ui.task.NewSelectAreaFragment_MembersInjector;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.worksheet.AddFieldActivity;
import com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity;
import com.lorbedor.presentation.ui.worksheet.BatchSelectRowPrintExportModelActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.CopyTemplateSelectActivity;
import com.lorbedor.presentation.ui.worksheet.CustomPageReportListViewPagerActivity;
import com.lorbedor.presentation.ui.worksheet.EditMemberPermissionThirdActivity;
import com.lorbedor.presentation.ui.worksheet.EditWorkSheetPhoneControlActivity;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivity;
import com.lorbedor.presentation.ui.worksheet.MdFileOrImagePrintActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity;
import com.lorbedor.presentation.ui.worksheet.SelectBlueToothListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.WorkSheetControlMembersListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRelevanceRowListActivity;
import com.lorbedor.presentation.ui.worksheet.WorkSheetRowOwnerActivity;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectFlowNodeFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.SelectableFieldFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetDraftFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.fragment.filter.WorkBenchRecordFilterFragment;
import com.lorbedor.presentation.ui.worksheet.module.WorkSheetModule;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordInputTabFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineRecordListFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivity;
import com.lorbedor.presentation.ui.worksheet.offline.OfflineWorkSheetListActivity_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.presenter.IMdFileOrImagePrintPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordInputTabPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineRecordListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IOfflineWorkSheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectBlueToothListPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectRowPrintExportModelPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;
import com.lorbedor.presentation.ui.worksheet.widget.DateWheelPickerDialogFragment;
import com.lorbedor.presentation.ui.worksheet.widget.PageDialogActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated component that wires the work sheet screens to their presenters, using
 * dependencies fetched from the application component.
 */
public final class DaggerWorkSheetComponent {

  /**
   * Collects the parent component and the two modules before a WorkSheetComponent is created.
   * Setters return this so they can be chained, and a later call to the same setter replaces the
   * earlier value.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ViewDataModule viewDataModule;

    private WorkSheetModule workSheetModule;

    /**
     * Private, so builders can only be created from inside DaggerWorkSheetComponent.
     */
    private Builder() {
    }

    public Builder workSheetModule(WorkSheetModule workSheetModule) {
      // Rejects null with a NullPointerException at once. A null can never reach build() and be
      // silently swapped for a default module.
      this.workSheetModule = Preconditions.checkNotNull(workSheetModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      // Same rule as workSheetModule: null is refused here, and leaving the setter uncalled is the
      // way to get the default ViewDataModule.
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // The only required input. All repository and data source providers below read through this
      // reference.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules left unset are default-constructed here, so a caller only has to supply them when it
     * needs a configured instance. The application component has no default and must always be
     * given.
     */
    public WorkSheetComponent build() {
      // Fills the gap only when no module was passed in. A module given through
      // workSheetModule(...) is kept even if build() is called more than once.
      if (workSheetModule == null) {
        this.workSheetModule = new WorkSheetModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Throws IllegalStateException if applicationComponent(...) was never called. The message
      // names ApplicationComponent, so a missing parent component fails at build time rather than
      // on the first injection.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each call creates a new component around the modules and parent stored in this builder.
      // Builds from the same builder share those module instances.
      return new WorkSheetComponentImpl(workSheetModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Implements the injection entry points declared by WorkSheetComponent. Screens that hold a
   * presenter get it through the provider fields below. All other dependencies come from the
   * ApplicationComponent through the nested provider classes.
   */
  private static final class WorkSheetComponentImpl implements WorkSheetComponent {
    /**
     * Each presenter is taken from its provider at the moment a screen is injected. Whether two
     * screens share one presenter depends on how the provider binding is scoped, not on this
     * field.
     */
    private Provider<IAppDescrptionDialogPresenter> provideIAppDescrptionDialogPresenterProvider;

    private Provider<INewSelectAreaPresenter> provideINewSelectAreaPresenterProvider;

    private Provider<IWorkSheetDraftPresenter> provideIWorkSheetDraftPresenterProvider;

    private Provider<IOfflineRecordListPresenter> provideIOfflineRecordListPresenterProvider;

    private Provider<IOfflineRecordInputPresenter> provideIOfflineRecordInputPresenterProvider;

    private Provider<IOfflineRecordInputTabPresenter> provideIOfflineRecordInputTabPresenterProvider;

    private Provider<IOfflineWorkSheetListPresenter> provideIOfflineWorkSheetListPresenterProvider;

    private Provider<ISelectRowPrintExportModelPresenter> provideISelectRowPrintExportModelPresenterProvider;

    private Provider<ISelectBlueToothListPresenter> provideISelectBlueToothListPresenterProvider;

    private Provider<IMdFileOrImagePrintPresenter> provideIMdFileOrImagePrintPresenterProvider;

    /**
     * Injects nothing: the activity is left exactly as passed in. The same holds for every empty
     * inject method down to PageDialogActivity, so those screens must not expect any field to be
     * filled by this component.
     */
    @Override
    public void inject(AddFieldActivity addFieldActivity) {
    }

    @Override
    public void inject(CopyTemplateSelectActivity copyTemplateSelectActivity) {
    }

    @Override
    public void inject(CustomPageReportListViewPagerActivity customPageReportListViewPagerActivity) {
    }

    @Override
    public void inject(EditMemberPermissionThirdActivity editMemberPermissionThirdActivity) {
    }

    @Override
    public void inject(EditWorkSheetPhoneControlActivity editWorkSheetPhoneControlActivity) {
    }

    @Override
    public void inject(WorkSheetControlMembersListActivity workSheetControlMembersListActivity) {
    }

    @Override
    public void inject(WorkSheetRelevanceRowListActivity workSheetRelevanceRowListActivity) {
    }

    @Override
    public void inject(WorkSheetRowOwnerActivity workSheetRowOwnerActivity) {
    }

    @Override
    public void inject(SelectFlowNodeFragment selectFlowNodeFragment) {
    }

    @Override
    public void inject(SelectableFieldFragment selectableFieldFragment) {
    }

    @Override
    public void inject(WorkBenchRecordFilterFragment workBenchRecordFilterFragment) {
    }

    @Override
    public void inject(DateWheelPickerDialogFragment dateWheelPickerDialogFragment) {
    }

    @Override
    public void inject(PageDialogActivity pageDialogActivity) {
    }

    /**
     * Sets the fragment's mPresenter and returns the same instance, so a caller can inject and
     * keep using the object in one expression. The instance is expected to be non-null, since it
     * is handed straight to the MembersInjector.
     */
    private AppDescrptionDialogFragment injectAppDescrptionDialogFragment(
        AppDescrptionDialogFragment instance) {
      // get() runs on every call, so injecting the same fragment twice replaces mPresenter with
      // whatever the provider yields the second time.
      AppDescrptionDialogFragment_MembersInjector.injectMPresenter(instance, provideIAppDescrptionDialogPresenterProvider.get());
      return instance;
    }

    private NewSelectAreaFragment injectNewSelectAreaFragment(NewSelectAreaFragment instance) {
      NewSelectAreaFragment_MembersInjector.injectMPresenter(instance, provideINewSelectAreaPresenterProvider.get());
      return instance;
    }

    /**
     * Same pattern as the helpers above: only mPresenter is written, and the instance is returned
     * unchanged otherwise.
     */
    private WorkSheetDraftFragment injectWorkSheetDraftFragment(WorkSheetDraftFragment instance) {
      WorkSheetDraftFragment_MembersInjector.injectMPresenter(instance, provideIWorkSheetDraftPresenterProvider.get());
      return instance;
    }

    private OfflineRecordListFragment injectOfflineRecordListFragment(
        OfflineRecordListFragment instance) {
      OfflineRecordListFragment_MembersInjector.injectMPresenter(instance, provideIOfflineRecordListPresenterProvider.get());
      return instance;
    }

    private OfflineRecordInputFragment injectOfflineRecordInputFragment(
        OfflineRecordInputFragment instance) {
      OfflineRecordInputFragment_MembersInjector.injectMPresenter(instance, provideIOfflineRecordInputPresenterProvider.get());
      return instance;
    }

    private OfflineRecordInputTabFragment injectOfflineRecordInputTabFragment(
        OfflineRecordInputTabFragment instance) {
      OfflineRecordInputTabFragment_MembersInjector.injectMPresenter(instance, provideIOfflineRecordInputTabPresenterProvider.get());
      return instance;
    }

    /**
     * The presenter type here is ISelectRowPrintExportModelPresenter, not one named after the
     * activity. Renaming either side means keeping this pairing in step.
     */
    private BatchSelectRowPrintExportModelActivity injectBatchSelectRowPrintExportModelActivity(
        BatchSelectRowPrintExportModelActivity instance) {
      BatchSelectRowPrintExportModelActivity_MembersInjector.injectMPresenter(instance, provideISelectRowPrintExportModelPresenterProvider.get());
      return instance;
    }

    private SelectBlueToothListActivity injectSelectBlueToothListActivity(
        SelectBlueToothListActivity instance) {
      SelectBlueToothListActivity_MembersInjector.injectMPresenter(instance, provideISelectBlueToothListPresenterProvider.get());
      return instance;
    }

    private MdFileOrImagePrintActivity injectMdFileOrImagePrintActivity(
        MdFileOrImagePrintActivity instance) {
      MdFileOrImagePrintActivity_MembersInjector.injectMPresenter(instance, provideIMdFileOrImagePrintPresenterProvider.get());
      return instance;
    }

    private OfflineWorkSheetListActivity injectOfflineWorkSheetListActivity(
        OfflineWorkSheetListActivity instance) {
      OfflineWorkSheetListActivity_MembersInjector.injectMPresenter(instance, provideIOfflineWorkSheetListPresenterProvider.get());
      return instance;
    }

    /**
     * Adapts one ApplicationComponent accessor to a Provider. It holds the component rather than
     * the repository, so the lookup happens on each get() and nothing is cached in this class.
     * Every provider class below follows the same shape.
     */
    private static final class CompanyRepositoryProvider implements Provider<ICompanyRepository> {
      private final ApplicationComponent applicationComponent;

      CompanyRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyRepository get() {
        // checkNotNullFromComponent throws a NullPointerException if the application component
        // hands back null. A missing binding in the parent therefore fails here, at first use,
        // rather than later inside a presenter.
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyRepository());
      }
    }

    /**
     * Reads the parent accessor useRepository(). The class name follows that accessor, so renaming
     * one without the other breaks the link.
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

    private static final class QiNiuRepositoryProvider implements Provider<IQiNiuRepository> {
      private final ApplicationComponent applicationComponent;

      QiNiuRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IQiNiuRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.qiNiuRepository());
      }
    }

    /**
     * The accessor is organizedRepository() while the type is IOrganzieRepository. Both spellings
     * must match their declarations exactly.
     */
    private static final class OrganizedRepositoryProvider implements Provider<IOrganzieRepository> {
      private final ApplicationComponent applicationComponent;

      OrganizedRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IOrganzieRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.organizedRepository());
      }
    }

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
     * Supplies a GlobalEntity model object rather than a repository. It is looked up from the
     * parent on every get(), the same as the repositories.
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

    private static final class PostRepositoryProvider implements Provider<IPostRepository> {
      private final ApplicationComponent applicationComponent;

      PostRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPostRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.postRepository());
      }
    }

    private static final class DownloadUploadDataSourceProvider implements Provider<IDownloadUploadDataSource> {
      private final ApplicationComponent applicationComponent;

      DownloadUploadDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDownloadUploadDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.downloadUploadDataSource());
      }
    }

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

    private static final class ChatDataSourceProvider implements Provider<IChatDataSource> {
      private final ApplicationComponent applicationComponent;

      ChatDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IChatDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.chatDataSource());
      }
    }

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

    private static final class ContactRepositoryProvider implements Provider<IContactRepository> {
      private final ApplicationComponent applicationComponent;

      ContactRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IContactRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contactRepository());
      }
    }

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

    private static final class KnowledgeRepositoryProvider implements Provider<IKnowledgeRepository> {
      private final ApplicationComponent applicationComponent;

      KnowledgeRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IKnowledgeRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.knowledgeRepository());
      }
    }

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

    private static final class ActionRepositoryProvider implements Provider<IActionRepository> {
      private final ApplicationComponent applicationComponent;

      ActionRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IActionRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.actionRepository());
      }
    }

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

    private static final class WorkflowRepositoryProvider implements Provider<IWorkflowRepository> {
      private final ApplicationComponent applicationComponent;

      WorkflowRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IWorkflowRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.workflowRepository());
      }
    }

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
     * Passes through whatever IPrintDeviceDataSource the parent exposes. A null from the parent is
     * turned into a NullPointerException at get().
     */
    private static final class PrintDeviceDataSourceProvider implements Provider<IPrintDeviceDataSource> {
      private final ApplicationComponent applicationComponent;

      PrintDeviceDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPrintDeviceDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.printDeviceDataSource());
      }
    }

    private static final class ContactDataSourceProvider implements Provider<IContactDataSource> {
      private final ApplicationComponent applicationComponent;

      ContactDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IContactDataSource get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.contactDataSource());
      }
    }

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
     * The accessor is previewAppDataSource() even though the bound type is the plain
     * IAppDataSource. Swapping in a different IAppDataSource accessor would change which instance
     * consumers receive.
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
  }
}

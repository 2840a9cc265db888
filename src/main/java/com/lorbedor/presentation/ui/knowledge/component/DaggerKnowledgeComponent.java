/*
 * Wires the knowledge screens' dependencies. Builder collects two modules and the required
 * ApplicationComponent, and KnowledgeComponentImpl turns them into a chain of providers:
 * application-level repositories and data sources feed three view-data objects, and those feed the
 * presenters. Each inject method pulls from that chain and hands the result to the target's
 * MembersInjector static setter. The view-data and presenter providers are wrapped in DoubleCheck,
 * so each object is created on first request and then reused by every target injected from the
 * same component. The providers over ApplicationComponent, by contrast, fetch anew on each call.
 */
package com.lorbedor.presentation.ui.knowledge.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.CommonFileActivity;
import com.lorbedor.presentation.ui.knowledge.CommonFileActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.CommonFileFragment;
import com.lorbedor.presentation.ui.knowledge.CommonFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivity;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity;
import com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.FilePreviewActivity;
import com.lorbedor.presentation.ui.knowledge.FilePreviewActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragment;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivity;
import com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.KcPicPreviewActivity;
import com.lorbedor.presentation.ui.knowledge.KcPicPreviewActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragment;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragment;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivity;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivity;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.SelectFolderFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFolderFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberActivity;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivity;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivity_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideICommonFileActivityPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideICommonFilePresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIFilePreviewPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIKCRecentUsedFilePresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIKcActivityPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIKcFilePreviewPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIKcPicPreviewPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideINodeDetailPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIShareFolderMemberPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideIShareFolderPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideITransmissionCenterPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideLoadingPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule_ProvideUploadedPresenterFactory;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFileActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFilePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcPicPreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.INodeDetailPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderMemberPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ITransmissionCenterPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.LoadingPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.service.DownloadedFragment;
import com.lorbedor.presentation.ui.knowledge.service.DownloadedFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.service.LoadingFragment;
import com.lorbedor.presentation.ui.knowledge.service.LoadingFragment_MembersInjector;
import com.lorbedor.presentation.ui.knowledge.service.UploadedFragment;
import com.lorbedor.presentation.ui.knowledge.service.UploadedFragment_MembersInjector;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment_MembersInjector;
import com.lorbedor.presentation.ui.post.SelectFileWithAppListFragment;
import com.lorbedor.presentation.ui.post.SelectFileWithAppListFragment_MembersInjector;
import com.lorbedor.presentation.ui.post.SelectProjectFragment;
import com.lorbedor.presentation.ui.post.SelectProjectFragment_MembersInjector;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the knowledge center screens. The view data and the presenters are built
 * once per component instance from the application component's repositories and data sources.
 */
public final class DaggerKnowledgeComponent {
  /**
   * The private constructor leaves builder() as the only way in; this outer class itself holds no
   * state.
   */
  private DaggerKnowledgeComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one or more components. Each setter may be called more than once, and
   * the last value wins.
   */
  public static final class Builder {
    /**
     * Stays null until its setter is called or until build fills in a default.
     */
    private KnowledgeModule knowledgeModule;

    private ViewDataModule viewDataModule;

    /**
     * There is no default for this field; build refuses to proceed without it.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder knowledgeModule(KnowledgeModule knowledgeModule) {
      // checkNotNull throws NullPointerException on null, so a module can't be reset to the
      // default by passing null. Leave the setter uncalled instead.
      this.knowledgeModule = Preconditions.checkNotNull(knowledgeModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Every upstream provider in the built component calls accessors on this object, at each
      // get.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both modules fall back to fresh default instances; the application component is required.
     */
    public KnowledgeComponent build() {
      // The default is written back into the builder field, so a second build call on the same
      // builder reuses this module instance.
      if (knowledgeModule == null) {
        this.knowledgeModule = new KnowledgeModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      // Throws IllegalStateException naming ApplicationComponent when the applicationComponent
      // setter was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build call returns a new component with its own DoubleCheck caches, even when built
      // from one builder.
      return new KnowledgeComponentImpl(knowledgeModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Holds one Provider per binding. The fields are set only in initialize and never reassigned
   * afterwards.
   */
  private static final class KnowledgeComponentImpl implements KnowledgeComponent {
    /**
     * The nine upstream providers from here to preferenceManagerProvider each wrap an
     * ApplicationComponent accessor and cache nothing, so repeated get calls ask the application
     * component each time.
     */
    private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    private Provider<IAPKRepository> apkRepositoryProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    /**
     * This provider is cached, and every presenter factory below receives it, so all presenters
     * created from this component get the same KnowledgeViewData instance.
     */
    private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

    /**
     * Built from the company data source and repository. It is used by the KC activity presenter
     * and by SelectFolderFragment, SelectFileFragment, KcSelectCompanyFragment and
     * SelectProjectFragment.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    /**
     * Used only by SelectFileWithAppListFragment in this component.
     */
    private Provider<APKViewData> providerAPKViewDataProvider;

    /**
     * Each presenter provider from here down is cached, so there is one presenter per binding per
     * component, whichever targets share it.
     */
    private Provider<ICommonFileActivityPresenter> provideICommonFileActivityPresenterProvider;

    private Provider<ICommonFilePresenter> provideICommonFilePresenterProvider;

    private Provider<IFilePreviewPresenter> provideIFilePreviewPresenterProvider;

    private Provider<IShareFolderMemberPresenter> provideIShareFolderMemberPresenterProvider;

    private Provider<ITransmissionCenterPresenter> provideITransmissionCenterPresenterProvider;

    /**
     * Used by both KnowledgeCenterActivity and KnowledgeCenterFragment, which get one instance
     * when injected from the same component.
     */
    private Provider<IKcActivityPresenter> provideIKcActivityPresenterProvider;

    private Provider<IKcFilePreviewPresenter> provideIKcFilePreviewPresenterProvider;

    private Provider<IKcPicPreviewPresenter> provideIKcPicPreviewPresenterProvider;

    /**
     * Used by both KCRecentUsedFileFragment and SelectFileV4Fragment from the post package.
     */
    private Provider<IKCRecentUsedFilePresenter> provideIKCRecentUsedFilePresenterProvider;

    private Provider<LoadingPresenter> provideLoadingPresenterProvider;

    /**
     * Used by both UploadedFragment and DownloadedFragment, which get one UploadedPresenter
     * instance when injected from the same component.
     */
    private Provider<UploadedPresenter> provideUploadedPresenterProvider;

    /**
     * Used by both CreateShareFolderActivity and EditShareFolderActivity, which get the same
     * instance when injected from one component.
     */
    private Provider<IShareFolderPresenter> provideIShareFolderPresenterProvider;

    private Provider<INodeDetailPresenter> provideINodeDetailPresenterProvider;

    private KnowledgeComponentImpl(KnowledgeModule knowledgeModuleParam, ViewDataModule viewDataModuleParam,
        ApplicationComponent applicationComponentParam) {
      // All providers are built here up front, but DoubleCheck defers creating the objects until
      // the first get, and it locks on that first creation so concurrent callers still get one
      // instance.
      initialize(knowledgeModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Each factory captures the providers assigned above it, so the order matters.
     */
    private void initialize(final KnowledgeModule knowledgeModuleParam, final ViewDataModule viewDataModuleParam,
        final ApplicationComponent applicationComponentParam) {
      // The nine upstream providers only store the component reference, so building them calls no
      // accessor yet.
      this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
      // KnowledgeViewData depends on the knowledge repository, the global entity and the
      // download/upload data source, so those three providers must already be assigned when this
      // factory is created.
      this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
      // CompanyViewData takes the company data source and the company repository.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      // APKViewData takes four upstream providers: the APK repository, the preview app data
      // source, language info and the preference manager.
      this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
      // Every presenter factory from here on receives provideKnowledgeViewDataProvider, which is
      // why it is assigned above them all.
      this.provideICommonFileActivityPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideICommonFileActivityPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideICommonFilePresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideICommonFilePresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideIFilePreviewPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIFilePreviewPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideIShareFolderMemberPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIShareFolderMemberPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideITransmissionCenterPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideITransmissionCenterPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      // The only presenter that also needs company view data, so provideCompanyRViewDataProvider
      // must be assigned before this line runs.
      this.provideIKcActivityPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIKcActivityPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider, provideCompanyRViewDataProvider));
      this.provideIKcFilePreviewPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIKcFilePreviewPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideIKcPicPreviewPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIKcPicPreviewPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideIKCRecentUsedFilePresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIKCRecentUsedFilePresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      // LoadingPresenter and UploadedPresenter are bound by concrete type rather than by an
      // interface.
      this.provideLoadingPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideLoadingPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideUploadedPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideUploadedPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideIShareFolderPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideIShareFolderPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
      this.provideINodeDetailPresenterProvider = DoubleCheck.provider(KnowledgeModule_ProvideINodeDetailPresenterFactory.create(knowledgeModuleParam, provideKnowledgeViewDataProvider));
    }

    @Override
    public void inject(KnowledgeCenterActivity knowledgeCenterActivity) {
      injectKnowledgeCenterActivity(knowledgeCenterActivity);
    }

    private KnowledgeCenterActivity injectKnowledgeCenterActivity(KnowledgeCenterActivity instance) {
      // Worked trace of a first request: get finds the presenter cache empty and runs the factory.
      // The factory asks provideKnowledgeViewDataProvider, which is also empty, so it fetches the
      // repository, global entity and data source from the application component. It then asks
      // CompanyViewData the same way and builds the presenter, caching each object. A second
      // injection from this component returns the cached presenter and touches the application
      // component no further.
      KnowledgeCenterActivity_MembersInjector.injectMPresenter(instance, provideIKcActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(KnowledgeCenterFragment knowledgeCenterFragment) {
      injectKnowledgeCenterFragment(knowledgeCenterFragment);
    }

    /**
     * Receives the same IKcActivityPresenter as KnowledgeCenterActivity from this component.
     */
    private KnowledgeCenterFragment injectKnowledgeCenterFragment(KnowledgeCenterFragment instance) {
      KnowledgeCenterFragment_MembersInjector.injectMPresenter(instance, provideIKcActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CommonFileActivity commonFileActivity) {
      injectCommonFileActivity(commonFileActivity);
    }

    /**
     * Uses the common-file activity presenter, a binding separate from CommonFileFragment's
     * ICommonFilePresenter.
     */
    private CommonFileActivity injectCommonFileActivity(CommonFileActivity instance) {
      CommonFileActivity_MembersInjector.injectMPresenter(instance, provideICommonFileActivityPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CommonFileFragment commonFileFragment) {
      injectCommonFileFragment(commonFileFragment);
    }

    private CommonFileFragment injectCommonFileFragment(CommonFileFragment instance) {
      // The fragment's presenter is cached apart from the activity's, but both wrap the one
      // KnowledgeViewData of this component.
      CommonFileFragment_MembersInjector.injectMPresenter(instance, provideICommonFilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(FilePreviewActivity filePreviewActivity) {
      injectFilePreviewActivity(filePreviewActivity);
    }

    /**
     * The file preview activity and the two Kc preview activities each have their own presenter
     * binding, all built on KnowledgeViewData.
     */
    private FilePreviewActivity injectFilePreviewActivity(FilePreviewActivity instance) {
      FilePreviewActivity_MembersInjector.injectMPresenter(instance, provideIFilePreviewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(KcFilePreViewActivity kcFilePreViewActivity) {
      injectKcFilePreViewActivity(kcFilePreViewActivity);
    }

    private KcFilePreViewActivity injectKcFilePreViewActivity(KcFilePreViewActivity instance) {
      KcFilePreViewActivity_MembersInjector.injectMPresenter(instance, provideIKcFilePreviewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(KcPicPreviewActivity kcPicPreviewActivity) {
      injectKcPicPreviewActivity(kcPicPreviewActivity);
    }

    private KcPicPreviewActivity injectKcPicPreviewActivity(KcPicPreviewActivity instance) {
      KcPicPreviewActivity_MembersInjector.injectMPresenter(instance, provideIKcPicPreviewPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ShareFolderMemberActivity shareFolderMemberActivity) {
      injectShareFolderMemberActivity(shareFolderMemberActivity);
    }

    /**
     * Sets only the member presenter.
     */
    private ShareFolderMemberActivity injectShareFolderMemberActivity(ShareFolderMemberActivity instance) {
      ShareFolderMemberActivity_MembersInjector.injectMPresenter(instance, provideIShareFolderMemberPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(CreateShareFolderActivity createShareFolderActivity) {
      injectCreateShareFolderActivity(createShareFolderActivity);
    }

    private CreateShareFolderActivity injectCreateShareFolderActivity(CreateShareFolderActivity instance) {
      // Shares provideIShareFolderPresenterProvider with EditShareFolderActivity.
      CreateShareFolderActivity_MembersInjector.injectMPresenter(instance, provideIShareFolderPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(EditShareFolderActivity editShareFolderActivity) {
      injectEditShareFolderActivity(editShareFolderActivity);
    }

    private EditShareFolderActivity injectEditShareFolderActivity(EditShareFolderActivity instance) {
      EditShareFolderActivity_MembersInjector.injectMPresenter(instance, provideIShareFolderPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(NodeDetailActivity nodeDetailActivity) {
      injectNodeDetailActivity(nodeDetailActivity);
    }

    private NodeDetailActivity injectNodeDetailActivity(NodeDetailActivity instance) {
      // Sets the node detail presenter, which, like the others, is built on KnowledgeViewData.
      NodeDetailActivity_MembersInjector.injectMPresenter(instance, provideINodeDetailPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TransmissionCenterActivity transmissionCenterActivity) {
      injectTransmissionCenterActivity(transmissionCenterActivity);
    }

    /**
     * TransmissionCenterActivity reaches here through initInjector right after building this
     * component, so this get is the first for that component and creates the presenter.
     */
    private TransmissionCenterActivity injectTransmissionCenterActivity(TransmissionCenterActivity instance) {
      TransmissionCenterActivity_MembersInjector.injectMPresenter(instance, provideITransmissionCenterPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LoadingFragment loadingFragment) {
      injectLoadingFragment(loadingFragment);
    }

    private LoadingFragment injectLoadingFragment(LoadingFragment instance) {
      // The service fragments are set through injectPresenter rather than injectMPresenter,
      // matching a field named presenter.
      LoadingFragment_MembersInjector.injectPresenter(instance, provideLoadingPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(UploadedFragment uploadedFragment) {
      injectUploadedFragment(uploadedFragment);
    }

    private UploadedFragment injectUploadedFragment(UploadedFragment instance) {
      // The first of the two fragments injected from this component creates the UploadedPresenter;
      // the other gets the cached instance.
      UploadedFragment_MembersInjector.injectPresenter(instance, provideUploadedPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(DownloadedFragment downloadedFragment) {
      injectDownloadedFragment(downloadedFragment);
    }

    private DownloadedFragment injectDownloadedFragment(DownloadedFragment instance) {
      // Reads provideUploadedPresenterProvider, the same cached instance that UploadedFragment
      // gets from this component.
      DownloadedFragment_MembersInjector.injectPresenter(instance, provideUploadedPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectFolderFragment selectFolderFragment) {
      injectSelectFolderFragment(selectFolderFragment);
    }

    /**
     * Sets two fields: knowledge view data first, then company view data. Both are cached and
     * shared with the other targets of this component.
     */
    private SelectFolderFragment injectSelectFolderFragment(SelectFolderFragment instance) {
      SelectFolderFragment_MembersInjector.injectMKnowledgeViewData(instance, provideKnowledgeViewDataProvider.get());
      SelectFolderFragment_MembersInjector.injectMCompanyViewData(instance, provideCompanyRViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectFileFragment selectFileFragment) {
      injectSelectFileFragment(selectFileFragment);
    }

    private SelectFileFragment injectSelectFileFragment(SelectFileFragment instance) {
      SelectFileFragment_MembersInjector.injectMKnowledgeViewData(instance, provideKnowledgeViewDataProvider.get());
      // Gets the same two view-data instances as SelectFolderFragment when both are injected from
      // one component.
      SelectFileFragment_MembersInjector.injectMCompanyViewData(instance, provideCompanyRViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(KcSelectCompanyFragment kcSelectCompanyFragment) {
      injectKcSelectCompanyFragment(kcSelectCompanyFragment);
    }

    /**
     * Needs only the company view data, so injecting this fragment alone does not create
     * KnowledgeViewData.
     */
    private KcSelectCompanyFragment injectKcSelectCompanyFragment(KcSelectCompanyFragment instance) {
      KcSelectCompanyFragment_MembersInjector.injectMCompanyViewData(instance, provideCompanyRViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(KCRecentUsedFileFragment kCRecentUsedFileFragment) {
      injectKCRecentUsedFileFragment(kCRecentUsedFileFragment);
    }

    /**
     * Shares its presenter with SelectFileV4Fragment.
     */
    private KCRecentUsedFileFragment injectKCRecentUsedFileFragment(KCRecentUsedFileFragment instance) {
      KCRecentUsedFileFragment_MembersInjector.injectMPresenter(instance, provideIKCRecentUsedFilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SaveLinkActivity saveLinkActivity) {
      injectSaveLinkActivity(saveLinkActivity);
    }

    /**
     * Receives KnowledgeViewData directly rather than through a presenter.
     */
    private SaveLinkActivity injectSaveLinkActivity(SaveLinkActivity instance) {
      SaveLinkActivity_MembersInjector.injectMKnowledgeViewData(instance, provideKnowledgeViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(DownloadUploadService downloadUploadService) {
      injectDownloadUploadService(downloadUploadService);
    }

    /**
     * The service also gets KnowledgeViewData directly; if injected from the same component as a
     * screen, it would receive that screen's instance.
     */
    private DownloadUploadService injectDownloadUploadService(DownloadUploadService instance) {
      DownloadUploadService_MembersInjector.injectMKnowledgeViewData(instance, provideKnowledgeViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectFileV4Fragment selectFileV4Fragment) {
      injectSelectFileV4Fragment(selectFileV4Fragment);
    }

    private SelectFileV4Fragment injectSelectFileV4Fragment(SelectFileV4Fragment instance) {
      // Receives the recent-used-file presenter, the same binding KCRecentUsedFileFragment uses.
      SelectFileV4Fragment_MembersInjector.injectMPresenter(instance, provideIKCRecentUsedFilePresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectProjectFragment selectProjectFragment) {
      injectSelectProjectFragment(selectProjectFragment);
    }

    private SelectProjectFragment injectSelectProjectFragment(SelectProjectFragment instance) {
      // The project picker needs only company view data.
      SelectProjectFragment_MembersInjector.injectMCompanyViewData(instance, provideCompanyRViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(SelectFileWithAppListFragment selectFileWithAppListFragment) {
      injectSelectFileWithAppListFragment(selectFileWithAppListFragment);
    }

    private SelectFileWithAppListFragment injectSelectFileWithAppListFragment(SelectFileWithAppListFragment instance) {
      // The only target that causes APKViewData, and its four upstream lookups, to be created.
      SelectFileWithAppListFragment_MembersInjector.injectMApkViewData(instance, providerAPKViewDataProvider.get());
      return instance;
    }

    @Override
    public void inject(WorkSheetAttachmentUploadService workSheetAttachmentUploadService) {
      injectWorkSheetAttachmentUploadService(workSheetAttachmentUploadService);
    }

    /**
     * The service has no members to set, so the instance comes back unchanged and no provider is
     * touched.
     */
    private WorkSheetAttachmentUploadService injectWorkSheetAttachmentUploadService(WorkSheetAttachmentUploadService instance) {
      return instance;
    }

    /**
     * The upstream provider pattern, repeated for each ApplicationComponent accessor below: it
     * holds the component and calls the accessor on every get, with no caching of its own.
     */
    private static final class KnowledgeRepositoryProvider implements Provider<IKnowledgeRepository> {
      private final ApplicationComponent applicationComponent;

      KnowledgeRepositoryProvider(ApplicationComponent applicationComponent) {
        // Stores the reference only; the application component is not queried until get is called.
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IKnowledgeRepository get() {
        // checkNotNullFromComponent throws NullPointerException if the application component
        // returns null for this binding.
        return Preconditions.checkNotNullFromComponent(applicationComponent.knowledgeRepository());
      }
    }

    private static final class GlobalEntityProvider implements Provider<GlobalEntity> {
      private final ApplicationComponent applicationComponent;

      GlobalEntityProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public GlobalEntity get() {
        // GlobalEntity is fetched anew on each get, but KnowledgeViewData asks for it only once,
        // because its own provider is cached.
        return Preconditions.checkNotNullFromComponent(applicationComponent.globalEntity());
      }
    }

    private static final class DownloadUploadDataSourceProvider implements Provider<IDownloadUploadDataSource> {
      private final ApplicationComponent applicationComponent;

      DownloadUploadDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDownloadUploadDataSource get() {
        // Among the bindings here, this feeds only KnowledgeViewData.
        return Preconditions.checkNotNullFromComponent(applicationComponent.downloadUploadDataSource());
      }
    }

    private static final class CompanyDataSourceProvider implements Provider<ICompanyDataSource> {
      private final ApplicationComponent applicationComponent;

      CompanyDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ICompanyDataSource get() {
        // Together with companyRepository, this feeds only CompanyViewData.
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
        // Read only while CompanyViewData is first created.
        return Preconditions.checkNotNullFromComponent(applicationComponent.companyRepository());
      }
    }

    private static final class ApkRepositoryProvider implements Provider<IAPKRepository> {
      private final ApplicationComponent applicationComponent;

      ApkRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAPKRepository get() {
        // Feeds APKViewData, as do the three providers after it.
        return Preconditions.checkNotNullFromComponent(applicationComponent.apkRepository());
      }
    }

    private static final class PreviewAppDataSourceProvider implements Provider<IAppDataSource> {
      private final ApplicationComponent applicationComponent;

      PreviewAppDataSourceProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IAppDataSource get() {
        // Second of APKViewData's four inputs.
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
        // Third of APKViewData's four inputs.
        return Preconditions.checkNotNullFromComponent(applicationComponent.langinfoDataSource());
      }
    }

    private static final class PreferenceManagerProvider implements Provider<IPreferenceManager> {
      private final ApplicationComponent applicationComponent;

      PreferenceManagerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IPreferenceManager get() {
        // Last of APKViewData's four inputs; like the others, it is read only when APKViewData is
        // first created.
        return Preconditions.checkNotNullFromComponent(applicationComponent.preferenceManager());
      }
    }

  }
}

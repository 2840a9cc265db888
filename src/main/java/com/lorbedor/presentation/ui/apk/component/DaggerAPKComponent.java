/*
 * Wires presenters into the APK and app screens with Dagger. The Builder collects two modules and
 * the ApplicationComponent, and build() passes them to APKComponentImpl, whose initialize()
 * assigns every provider field once. Repositories and data sources come through small adapter
 * providers that ask the application component on each get(). View data objects come from
 * ViewDataModule factories and presenters from APKModule factories, each wrapped in DoubleCheck.
 * Every inject overload except the one for SelectAddApkFolderTemplatesActivity reads a presenter
 * from those cached providers and writes it into the screen through that screen's MembersInjector.
 */
package com.lorbedor.presentation.ui.apk.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideDiapatchViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideKnowledgeViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderActionViewDataFactory;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.apk.AppEntityFilesListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityFilesListActivity_MembersInjector;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityProjectListActivity_MembersInjector;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivity;
import com.lorbedor.presentation.ui.apk.AppEntityWorkSheetListActivity_MembersInjector;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivity;
import com.lorbedor.presentation.ui.apk.SelectAddApkFolderTemplatesActivity_MembersInjector;
import com.lorbedor.presentation.ui.apk.fragment.HRFragment;
import com.lorbedor.presentation.ui.apk.fragment.HRFragment_MembersInjector;
import com.lorbedor.presentation.ui.apk.module.APKModule;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderApkLibraryDetailPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderAppEntityFilesListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderAppEntityProjectsListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderAppEntityWorkSheetListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderAppWorksheetListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderHrPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppApplyRoleManagerPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppBottomGuideStyleMoreSettingPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppDetailPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppGuidePresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppLibraryListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppRoleMemberHideSettingPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppRoleMembersListPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppRolesPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIAppWorkSheetSectionSortPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIChangeAppLangPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderICustomAppGuideConfigPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIEditAppDescriptionPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIEditAppDetailPresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIHomeAppCategoryListH5PresenterFactory;
import com.lorbedor.presentation.ui.apk.module.APKModule_ProviderIHomeAppCategoryListPresenterFactory;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityFilesListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityProjectsListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IAppEntityWorkSheetListPresenter;
import com.lorbedor.presentation.ui.apk.presenter.IHrPresenter;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivity;
import com.lorbedor.presentation.ui.app.ApkLibraryDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivity;
import com.lorbedor.presentation.ui.app.AppApplyRoleManagerActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppDetailActivity;
import com.lorbedor.presentation.ui.app.AppDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity;
import com.lorbedor.presentation.ui.app.AppLibraryListActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity;
import com.lorbedor.presentation.ui.app.AppRoleMemberHideSettingActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppRoleMembersListActivity;
import com.lorbedor.presentation.ui.app.AppRoleMembersListActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppRolesActivity;
import com.lorbedor.presentation.ui.app.AppRolesActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivity;
import com.lorbedor.presentation.ui.app.AppWorkSheetSectionSortActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivity;
import com.lorbedor.presentation.ui.app.ChangeAppLangActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivity;
import com.lorbedor.presentation.ui.app.CustomAppGuideConfigActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivity;
import com.lorbedor.presentation.ui.app.EditAppDescriptionActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.EditAppDetailActivity;
import com.lorbedor.presentation.ui.app.EditAppDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleFragment_MembersInjector;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragment;
import com.lorbedor.presentation.ui.app.fragment.AppBottomGuideStyleMoreSettingFragment_MembersInjector;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment;
import com.lorbedor.presentation.ui.app.fragment.AppDetailFragment_MembersInjector;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment;
import com.lorbedor.presentation.ui.app.fragment.AppWorkSheetListFragment_MembersInjector;
import com.lorbedor.presentation.ui.app.presenter.IApkLibraryDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppApplyRoleManagerPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppBottomGuideStyleMoreSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppDetailPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppGuidePresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppLibraryListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMemberHideSettingPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRoleMembersListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppRolesPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppWorkSheetSectionSortPresenter;
import com.lorbedor.presentation.ui.app.presenter.IAppWorksheetListPresenter;
import com.lorbedor.presentation.ui.app.presenter.IChangeAppLangPresenter;
import com.lorbedor.presentation.ui.app.presenter.ICustomAppGuideConfigPresenter;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDescriptionPresenter;
import com.lorbedor.presentation.ui.app.presenter.IEditAppDetailPresenter;
import com.lorbedor.presentation.ui.home.fragment.AppCategoryListH5Fragment;
import com.lorbedor.presentation.ui.home.fragment.AppCategoryListH5Fragment_MembersInjector;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragment;
import com.lorbedor.presentation.ui.home.fragment.HomeAppCategoryListFragment_MembersInjector;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListH5Presenter;
import com.lorbedor.presentation.ui.home.view.IHomeAppCategoryListPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component implementation for APKComponent. Every view data and presenter is built from the
 * application component's repositories and data sources; per-activity bindings are cached with
 * DoubleCheck for the life of one built component.
 */
public final class DaggerAPKComponent {
  /**
   * Cannot be instantiated; components are only obtained by calling builder() and then build().
   */
  private DaggerAPKComponent() {}

  /**
   * Returns a fresh Builder on every call, so inputs set for one component never carry over to
   * another.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the three inputs until build(). Setters may be called in any order, and a second call to
   * the same setter replaces the earlier value.
   */
  public static final class Builder {
    private APKModule aPKModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null module is rejected right away with NullPointerException from checkNotNull, not later
     * at build(). Returning this lets the calls chain.
     */
    public Builder aPKModule(APKModule aPKModule) {
      this.aPKModule = Preconditions.checkNotNull(aPKModule);
      return this;
    }

    /**
     * Same contract as aPKModule(): a null argument throws at once, and otherwise the builder is
     * returned for chaining.
     */
    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    /**
     * The one input with no default. It backs all fifteen adapter providers created in
     * initialize(), so every repository and data source reaches presenters through it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules fall back to fresh default instances when not set. The application component has
     * no default, and build() throws IllegalStateException if it was never passed.
     */
    public APKComponent build() {
      if (aPKModule == null) {
        this.aPKModule = new APKModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build() call creates a new APKComponentImpl with its own DoubleCheck caches. Two
      // builds from one Builder share the module objects but not the presenters or view data.
      return new APKComponentImpl(aPKModule, viewDataModule, applicationComponent);
    }
  }

  /**
   * Keeps one provider per binding. All are assigned in initialize() during construction and never
   * reassigned, so the object graph is fixed once the constructor returns.
   */
  private static final class APKComponentImpl implements APKComponent {
    private final APKComponentImpl aPKComponentImpl = this;

    /**
     * Adapter providers like this one cache nothing and delegate to the application component on
     * every get(). Whether those calls return the same object is up to the application component.
     */
    private Provider<IAPKRepository> apkRepositoryProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    /**
     * DoubleCheck-wrapped, so the first get() builds APKViewData and later calls return that same
     * object. Nearly every presenter factory here receives this provider, so any of them that read
     * it share one instance per component.
     */
    private Provider<APKViewData> providerAPKViewDataProvider;

    private Provider<IKnowledgeRepository> knowledgeRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IDownloadUploadDataSource> downloadUploadDataSourceProvider;

    /**
     * Cached like the other view data; only the files-list presenter factory receives it.
     */
    private Provider<KnowledgeViewData> provideKnowledgeViewDataProvider;

    /**
     * Presenter providers are DoubleCheck-wrapped too. Injecting several screens of one type
     * through the same component gives them one presenter, not a new presenter per screen.
     */
    private Provider<IAppEntityFilesListPresenter> providerAppEntityFilesListPresenterProvider;

    private Provider<IAppEntityProjectsListPresenter> providerAppEntityProjectsListPresenterProvider;

    private Provider<IAppEntityWorkSheetListPresenter> providerAppEntityWorkSheetListPresenterProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    /**
     * Passed to nine presenter factories, more than any view data except APKViewData, so its
     * cached instance is widely shared.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IHrPresenter> providerHrPresenterProvider;

    private Provider<IApkLibraryDetailPresenter> providerApkLibraryDetailPresenterProvider;

    private Provider<IAppApplyRoleManagerPresenter> providerIAppApplyRoleManagerPresenterProvider;

    private Provider<IActionRepository> actionRepositoryProvider;

    /**
     * Only the app-detail presenter factory receives this view data.
     */
    private Provider<ActionViewData> providerActionViewDataProvider;

    private Provider<IAppDetailPresenter> providerIAppDetailPresenterProvider;

    private Provider<IAppLibraryListPresenter> providerIAppLibraryListPresenterProvider;

    private Provider<IAppRoleMemberHideSettingPresenter> providerIAppRoleMemberHideSettingPresenterProvider;

    private Provider<IAppRoleMembersListPresenter> providerIAppRoleMembersListPresenterProvider;

    private Provider<IAppRolesPresenter> providerIAppRolesPresenterProvider;

    private Provider<IAppWorkSheetSectionSortPresenter> providerIAppWorkSheetSectionSortPresenterProvider;

    private Provider<IPassportRepository> passportRepositoryProvider;

    /**
     * Read by both the PassportViewData and CurUserViewData factories, as is
     * userDataSourceProvider below.
     */
    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<IAppParam> appParamProvider;

    /**
     * Only the language-change presenter factory receives passport view data.
     */
    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<IChangeAppLangPresenter> providerIChangeAppLangPresenterProvider;

    private Provider<ICustomAppGuideConfigPresenter> providerICustomAppGuideConfigPresenterProvider;

    /**
     * Used in two places: inside DispatchViewData and directly by the edit-description presenter
     * factory. The direct path is not cached here.
     */
    private Provider<IQiNiuRepository> qiNiuRepositoryProvider;

    private Provider<DispatchViewData> provideDiapatchViewDataProvider;

    private Provider<IEditAppDescriptionPresenter> providerIEditAppDescriptionPresenterProvider;

    private Provider<IEditAppDetailPresenter> providerIEditAppDetailPresenterProvider;

    private Provider<IAppGuidePresenter> providerIAppGuidePresenterProvider;

    private Provider<IAppBottomGuideStyleMoreSettingPresenter> providerIAppBottomGuideStyleMoreSettingPresenterProvider;

    private Provider<IAppWorksheetListPresenter> providerAppWorksheetListPresenterProvider;

    /**
     * Read only by the H5 category presenter factory.
     */
    private Provider<CurUserViewData> provideLoginViewDataProvider;

    private Provider<IHomeAppCategoryListH5Presenter> providerIHomeAppCategoryListH5PresenterProvider;

    private Provider<IHomeAppCategoryListPresenter> providerIHomeAppCategoryListPresenterProvider;

    /**
     * All wiring happens during construction, so the component can inject as soon as build()
     * returns it.
     */
    private APKComponentImpl(APKModule aPKModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(aPKModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Providers are created in dependency order: each factory captures the provider fields that
     * already exist when it is created.
     */
    private void initialize(final APKModule aPKModuleParam, final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
      // The adapters that feed APKViewData are created first, because the factory call a few
      // statements below receives these fields' current values.
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
      // Shows the ordering rule: this factory receives the four provider fields assigned just
      // above. If any were assigned after this statement, the factory would be handed null for
      // that dependency.
      this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
      this.knowledgeRepositoryProvider = new KnowledgeRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.downloadUploadDataSourceProvider = new DownloadUploadDataSourceProvider(applicationComponentParam);
      // KnowledgeViewData is built from three application-level inputs: the knowledge repository,
      // the GlobalEntity and the download/upload data source.
      this.provideKnowledgeViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideKnowledgeViewDataFactory.create(viewDataModuleParam, knowledgeRepositoryProvider, globalEntityProvider, downloadUploadDataSourceProvider));
      // The files-list presenter is the only one that takes KnowledgeViewData, so it must come
      // after both view data assignments it reads.
      this.providerAppEntityFilesListPresenterProvider = DoubleCheck.provider(APKModule_ProviderAppEntityFilesListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideKnowledgeViewDataProvider));
      // The projects-list and worksheet-list presenters need only APK view data.
      this.providerAppEntityProjectsListPresenterProvider = DoubleCheck.provider(APKModule_ProviderAppEntityProjectsListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.providerAppEntityWorkSheetListPresenterProvider = DoubleCheck.provider(APKModule_ProviderAppEntityWorkSheetListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      // CompanyViewData is built from the company data source and repository. It has to exist
      // before the HR presenter that follows, which is its first consumer.
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      // From here on, most presenters take both APK and company view data, so they all resolve to
      // the same two cached objects within this component.
      this.providerHrPresenterProvider = DoubleCheck.provider(APKModule_ProviderHrPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.providerApkLibraryDetailPresenterProvider = DoubleCheck.provider(APKModule_ProviderApkLibraryDetailPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.providerIAppApplyRoleManagerPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppApplyRoleManagerPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.actionRepositoryProvider = new ActionRepositoryProvider(applicationComponentParam);
      // ActionViewData wraps the action repository and is assigned just before the app-detail
      // presenter, its only reader.
      this.providerActionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderActionViewDataFactory.create(viewDataModuleParam, actionRepositoryProvider));
      // This one provider serves both AppDetailActivity and AppDetailFragment, so the activity and
      // the fragment receive the same presenter object.
      this.providerIAppDetailPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppDetailPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider, providerActionViewDataProvider));
      this.providerIAppLibraryListPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppLibraryListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.providerIAppRoleMemberHideSettingPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppRoleMemberHideSettingPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.providerIAppRoleMembersListPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppRoleMembersListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.providerIAppRolesPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppRolesPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.providerIAppWorkSheetSectionSortPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppWorkSheetSectionSortPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      // PassportViewData needs four application-level inputs. The user repository and user data
      // source adapters created alongside it are reused later for CurUserViewData.
      this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);
      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
      this.appParamProvider = new AppParamProvider(applicationComponentParam);
      this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));
      // The language-change presenter takes only PassportViewData, not APK view data.
      this.providerIChangeAppLangPresenterProvider = DoubleCheck.provider(APKModule_ProviderIChangeAppLangPresenterFactory.create(aPKModuleParam, providePassportViewDataProvider));
      this.providerICustomAppGuideConfigPresenterProvider = DoubleCheck.provider(APKModule_ProviderICustomAppGuideConfigPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.qiNiuRepositoryProvider = new QiNiuRepositoryProvider(applicationComponentParam);
      // DispatchViewData wraps the QiNiu repository and must be assigned before the
      // edit-description presenter that reads it.
      this.provideDiapatchViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideDiapatchViewDataFactory.create(viewDataModuleParam, qiNiuRepositoryProvider));
      // Takes the QiNiu repository twice: wrapped in DispatchViewData and as the raw adapter
      // provider, plus APK and company view data.
      this.providerIEditAppDescriptionPresenterProvider = DoubleCheck.provider(APKModule_ProviderIEditAppDescriptionPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideDiapatchViewDataProvider, qiNiuRepositoryProvider, provideCompanyRViewDataProvider));
      this.providerIEditAppDetailPresenterProvider = DoubleCheck.provider(APKModule_ProviderIEditAppDetailPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      // Its output is injected into AppBottomGuideStyleFragment, even though the provider names
      // differ.
      this.providerIAppGuidePresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppGuidePresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.providerIAppBottomGuideStyleMoreSettingPresenterProvider = DoubleCheck.provider(APKModule_ProviderIAppBottomGuideStyleMoreSettingPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
      this.providerAppWorksheetListPresenterProvider = DoubleCheck.provider(APKModule_ProviderAppWorksheetListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      // CurUserViewData reuses the user adapters created for PassportViewData, so those must
      // already be assigned.
      this.provideLoginViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));
      // The H5 category presenter combines three view data providers. It is assigned after the
      // last of them, CurUserViewData.
      this.providerIHomeAppCategoryListH5PresenterProvider = DoubleCheck.provider(APKModule_ProviderIHomeAppCategoryListH5PresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider, provideLoginViewDataProvider));
      // The plain category presenter needs only APK view data, unlike its H5 counterpart just
      // above.
      this.providerIHomeAppCategoryListPresenterProvider = DoubleCheck.provider(APKModule_ProviderIHomeAppCategoryListPresenterFactory.create(aPKModuleParam, providerAPKViewDataProvider));
    }

    /**
     * The overload is chosen by the argument's static type. Each one delegates to a private method
     * that performs the field writes.
     */
    @Override
    public void inject(AppEntityFilesListActivity appEntityFilesListActivity) {
      injectAppEntityFilesListActivity(appEntityFilesListActivity);
    }

    @Override
    public void inject(AppEntityProjectListActivity appEntityProjectListActivity) {
      injectAppEntityProjectListActivity(appEntityProjectListActivity);
    }

    @Override
    public void inject(AppEntityWorkSheetListActivity appEntityWorkSheetListActivity) {
      injectAppEntityWorkSheetListActivity(appEntityWorkSheetListActivity);
    }

    /**
     * Nothing is written into SelectAddApkFolderTemplatesActivity. Its private inject method only
     * returns the instance, matching its empty MembersInjector.
     */
    @Override
    public void inject(SelectAddApkFolderTemplatesActivity selectAddApkFolderTemplatesActivity) {
      injectSelectAddApkFolderTemplatesActivity(selectAddApkFolderTemplatesActivity);
    }

    @Override
    public void inject(HRFragment hrFragment) {
      injectHRFragment(hrFragment);
    }

    @Override
    public void inject(ApkLibraryDetailActivity apkLibraryDetailActivity) {
      injectApkLibraryDetailActivity(apkLibraryDetailActivity);
    }

    @Override
    public void inject(AppApplyRoleManagerActivity appApplyRoleManagerActivity) {
      injectAppApplyRoleManagerActivity(appApplyRoleManagerActivity);
    }

    @Override
    public void inject(AppDetailActivity appDetailActivity) {
      injectAppDetailActivity(appDetailActivity);
    }

    @Override
    public void inject(AppLibraryListActivity appLibraryListActivity) {
      injectAppLibraryListActivity(appLibraryListActivity);
    }

    @Override
    public void inject(AppRoleMemberHideSettingActivity appRoleMemberHideSettingActivity) {
      injectAppRoleMemberHideSettingActivity(appRoleMemberHideSettingActivity);
    }

    @Override
    public void inject(AppRoleMembersListActivity appRoleMembersListActivity) {
      injectAppRoleMembersListActivity(appRoleMembersListActivity);
    }

    @Override
    public void inject(AppRolesActivity appRolesActivity) {
      injectAppRolesActivity(appRolesActivity);
    }

    @Override
    public void inject(AppWorkSheetSectionSortActivity appWorkSheetSectionSortActivity) {
      injectAppWorkSheetSectionSortActivity(appWorkSheetSectionSortActivity);
    }

    @Override
    public void inject(ChangeAppLangActivity changeAppLangActivity) {
      injectChangeAppLangActivity(changeAppLangActivity);
    }

    @Override
    public void inject(CustomAppGuideConfigActivity customAppGuideConfigActivity) {
      injectCustomAppGuideConfigActivity(customAppGuideConfigActivity);
    }

    @Override
    public void inject(EditAppDescriptionActivity editAppDescriptionActivity) {
      injectEditAppDescriptionActivity(editAppDescriptionActivity);
    }

    @Override
    public void inject(EditAppDetailActivity editAppDetailActivity) {
      injectEditAppDetailActivity(editAppDetailActivity);
    }

    @Override
    public void inject(AppBottomGuideStyleFragment appBottomGuideStyleFragment) {
      injectAppBottomGuideStyleFragment(appBottomGuideStyleFragment);
    }

    @Override
    public void inject(AppBottomGuideStyleMoreSettingFragment appBottomGuideStyleMoreSettingFragment) {
      injectAppBottomGuideStyleMoreSettingFragment(appBottomGuideStyleMoreSettingFragment);
    }

    @Override
    public void inject(AppDetailFragment appDetailFragment) {
      injectAppDetailFragment(appDetailFragment);
    }

    @Override
    public void inject(AppWorkSheetListFragment appWorkSheetListFragment) {
      injectAppWorkSheetListFragment(appWorkSheetListFragment);
    }

    @Override
    public void inject(AppCategoryListH5Fragment appCategoryListH5Fragment) {
      injectAppCategoryListH5Fragment(appCategoryListH5Fragment);
    }

    @Override
    public void inject(HomeAppCategoryListFragment homeAppCategoryListFragment) {
      injectHomeAppCategoryListFragment(homeAppCategoryListFragment);
    }

    /**
     * The first get() on a presenter provider builds the presenter and caches it, and later
     * injections reuse it. The result goes into the screen through the static injectMPresenter
     * setter of that screen's MembersInjector.
     */
    private AppEntityFilesListActivity injectAppEntityFilesListActivity(AppEntityFilesListActivity instance) {
      AppEntityFilesListActivity_MembersInjector.injectMPresenter(instance, providerAppEntityFilesListPresenterProvider.get());
      return instance;
    }

    private AppEntityProjectListActivity injectAppEntityProjectListActivity(AppEntityProjectListActivity instance) {
      AppEntityProjectListActivity_MembersInjector.injectMPresenter(instance, providerAppEntityProjectsListPresenterProvider.get());
      return instance;
    }

    private AppEntityWorkSheetListActivity injectAppEntityWorkSheetListActivity(AppEntityWorkSheetListActivity instance) {
      AppEntityWorkSheetListActivity_MembersInjector.injectMPresenter(instance, providerAppEntityWorkSheetListPresenterProvider.get());
      return instance;
    }

    private SelectAddApkFolderTemplatesActivity injectSelectAddApkFolderTemplatesActivity(SelectAddApkFolderTemplatesActivity instance) {
      return instance;
    }

    /**
     * HRFragment gets the HR presenter, which is built from APK and company view data.
     */
    private HRFragment injectHRFragment(HRFragment instance) {
      HRFragment_MembersInjector.injectMPresenter(instance, providerHrPresenterProvider.get());
      return instance;
    }

    private ApkLibraryDetailActivity injectApkLibraryDetailActivity(ApkLibraryDetailActivity instance) {
      ApkLibraryDetailActivity_MembersInjector.injectMPresenter(instance, providerApkLibraryDetailPresenterProvider.get());
      return instance;
    }

    private AppApplyRoleManagerActivity injectAppApplyRoleManagerActivity(AppApplyRoleManagerActivity instance) {
      AppApplyRoleManagerActivity_MembersInjector.injectMPresenter(instance, providerIAppApplyRoleManagerPresenterProvider.get());
      return instance;
    }

    /**
     * Uses the same provider as injectAppDetailFragment, so the activity and the fragment hold the
     * same presenter object.
     */
    private AppDetailActivity injectAppDetailActivity(AppDetailActivity instance) {
      AppDetailActivity_MembersInjector.injectMPresenter(instance, providerIAppDetailPresenterProvider.get());
      return instance;
    }

    private AppLibraryListActivity injectAppLibraryListActivity(AppLibraryListActivity instance) {
      AppLibraryListActivity_MembersInjector.injectMPresenter(instance, providerIAppLibraryListPresenterProvider.get());
      return instance;
    }

    private AppRoleMemberHideSettingActivity injectAppRoleMemberHideSettingActivity(AppRoleMemberHideSettingActivity instance) {
      AppRoleMemberHideSettingActivity_MembersInjector.injectMPresenter(instance, providerIAppRoleMemberHideSettingPresenterProvider.get());
      return instance;
    }

    private AppRoleMembersListActivity injectAppRoleMembersListActivity(AppRoleMembersListActivity instance) {
      AppRoleMembersListActivity_MembersInjector.injectMPresenter(instance, providerIAppRoleMembersListPresenterProvider.get());
      return instance;
    }

    private AppRolesActivity injectAppRolesActivity(AppRolesActivity instance) {
      AppRolesActivity_MembersInjector.injectMPresenter(instance, providerIAppRolesPresenterProvider.get());
      return instance;
    }

    private AppWorkSheetSectionSortActivity injectAppWorkSheetSectionSortActivity(AppWorkSheetSectionSortActivity instance) {
      AppWorkSheetSectionSortActivity_MembersInjector.injectMPresenter(instance, providerIAppWorkSheetSectionSortPresenterProvider.get());
      return instance;
    }

    /**
     * The presenter built here is wired only to passport view data, so injecting this activity
     * never reaches the APKViewData provider.
     */
    private ChangeAppLangActivity injectChangeAppLangActivity(ChangeAppLangActivity instance) {
      ChangeAppLangActivity_MembersInjector.injectMPresenter(instance, providerIChangeAppLangPresenterProvider.get());
      return instance;
    }

    private CustomAppGuideConfigActivity injectCustomAppGuideConfigActivity(CustomAppGuideConfigActivity instance) {
      CustomAppGuideConfigActivity_MembersInjector.injectMPresenter(instance, providerICustomAppGuideConfigPresenterProvider.get());
      return instance;
    }

    /**
     * The first injection here can trigger DispatchViewData and the edit-description presenter
     * through their cached providers.
     */
    private EditAppDescriptionActivity injectEditAppDescriptionActivity(EditAppDescriptionActivity instance) {
      EditAppDescriptionActivity_MembersInjector.injectMPresenter(instance, providerIEditAppDescriptionPresenterProvider.get());
      return instance;
    }

    private EditAppDetailActivity injectEditAppDetailActivity(EditAppDetailActivity instance) {
      EditAppDetailActivity_MembersInjector.injectMPresenter(instance, providerIEditAppDetailPresenterProvider.get());
      return instance;
    }

    /**
     * Reads the provider built by the IAppGuidePresenter factory; no other target uses it.
     */
    private AppBottomGuideStyleFragment injectAppBottomGuideStyleFragment(AppBottomGuideStyleFragment instance) {
      AppBottomGuideStyleFragment_MembersInjector.injectMPresenter(instance, providerIAppGuidePresenterProvider.get());
      return instance;
    }

    private AppBottomGuideStyleMoreSettingFragment injectAppBottomGuideStyleMoreSettingFragment(AppBottomGuideStyleMoreSettingFragment instance) {
      AppBottomGuideStyleMoreSettingFragment_MembersInjector.injectMPresenter(instance, providerIAppBottomGuideStyleMoreSettingPresenterProvider.get());
      return instance;
    }

    /**
     * Same presenter provider as injectAppDetailActivity, so both screens get one object.
     */
    private AppDetailFragment injectAppDetailFragment(AppDetailFragment instance) {
      AppDetailFragment_MembersInjector.injectMPresenter(instance, providerIAppDetailPresenterProvider.get());
      return instance;
    }

    private AppWorkSheetListFragment injectAppWorkSheetListFragment(AppWorkSheetListFragment instance) {
      AppWorkSheetListFragment_MembersInjector.injectMPresenter(instance, providerAppWorksheetListPresenterProvider.get());
      return instance;
    }

    /**
     * Only this presenter reads CurUserViewData, so this path is the only one that passes that
     * cached provider into a presenter.
     */
    private AppCategoryListH5Fragment injectAppCategoryListH5Fragment(AppCategoryListH5Fragment instance) {
      AppCategoryListH5Fragment_MembersInjector.injectMPresenter(instance, providerIHomeAppCategoryListH5PresenterProvider.get());
      return instance;
    }

    private HomeAppCategoryListFragment injectHomeAppCategoryListFragment(HomeAppCategoryListFragment instance) {
      HomeAppCategoryListFragment_MembersInjector.injectMPresenter(instance, providerIHomeAppCategoryListPresenterProvider.get());
      return instance;
    }

    /**
     * Asks the application component on each get(). If the application component returns null,
     * checkNotNullFromComponent throws NullPointerException.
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
     * Read only by the APKViewData factory.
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
     * Language-info source; read only by the APKViewData factory.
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
     * The fourth APKViewData input; no other factory receives it.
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
     * One of three KnowledgeViewData inputs; nothing else reads it.
     */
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

    /**
     * Supplies the GlobalEntity passed only into KnowledgeViewData.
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
     * The last KnowledgeViewData input; delegates without caching like the others.
     */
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

    /**
     * Paired with CompanyRepositoryProvider as the two inputs of CompanyViewData.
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
     * The second CompanyViewData input; each get() asks the application component again.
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

    /**
     * The sole input of ActionViewData.
     */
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

    /**
     * One of four PassportViewData inputs.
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
     * Reads the application component's useRepository() and serves both PassportViewData and
     * CurUserViewData.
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
     * Also shared by PassportViewData and CurUserViewData.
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
     * Supplies the IAppParam that only PassportViewData receives.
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
     * Feeds DispatchViewData and is also passed directly to the edit-description presenter
     * factory.
     */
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
  }
}

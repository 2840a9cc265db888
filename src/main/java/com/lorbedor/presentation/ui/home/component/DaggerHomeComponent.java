/*
 * Wires the home screens to their presenters: each inject method takes one presenter from a
 * provider and sets it on the screen through that screen's members injector. The builder collects
 * the two modules and the application component. initialize chains the providers so that
 * presenters depend on view data, and view data depends on repositories and data sources fetched
 * from the application component. Nothing is fetched or built during initialize; the first get()
 * on a presenter provider builds the whole chain it needs. Scoped providers keep one instance for
 * the component's lifetime, so screens injected by the same component share those instances.
 */
package com.lorbedor.presentation.ui.home.component;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideChatViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideCompanyRViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideLoginViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvidePassportViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorkflowViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProvideWorksheetViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderAPKViewDataFactory;
import com.lorbedor.domain.common.di.module.ViewDataModule_ProviderActionViewDataFactory;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.interactor.contact.ContactPatch_Factory;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData_Factory;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData_Factory;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.home.HomeAppGroupListActivity;
import com.lorbedor.presentation.ui.home.HomeAppGroupListActivity_MembersInjector;
import com.lorbedor.presentation.ui.home.HomeGroupDetailActivity;
import com.lorbedor.presentation.ui.home.HomeGroupDetailActivity_MembersInjector;
import com.lorbedor.presentation.ui.home.NewHomeActivity;
import com.lorbedor.presentation.ui.home.NewHomeActivity_MembersInjector;
import com.lorbedor.presentation.ui.home.fragment.MyFragment;
import com.lorbedor.presentation.ui.home.fragment.MyFragment_MembersInjector;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsFragment_MembersInjector;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsV2Fragment;
import com.lorbedor.presentation.ui.home.fragment.MyHomeAppsV2Fragment_MembersInjector;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment;
import com.lorbedor.presentation.ui.home.fragment.NewMessageTabFragment_MembersInjector;
import com.lorbedor.presentation.ui.home.module.HomeModule;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideHome2PresenterFactory;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideIHomeAppGroupListPresenterFactory;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideIHomeAppsV2PresenterFactory;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideIHomeGroupDetailPresenterFactory;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideMyFragmentPresenterFactory;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideMyHomeAppsPresenterFactory;
import com.lorbedor.presentation.ui.home.module.HomeModule_ProvideNewMessageTabPresenterFactory;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppGroupListPresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeAppsV2Presenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeGroupDetailPresenter;
import com.lorbedor.presentation.ui.home.presenter.IHomeV2Presenter;
import com.lorbedor.presentation.ui.home.presenter.IMyFragmentPresenter;
import com.lorbedor.presentation.ui.home.presenter.IMyHomeAppsPresenter;
import com.lorbedor.presentation.ui.home.presenter.INewMessageTabPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component implementation for HomeComponent. Every view data and presenter is built from the
 * application component's repositories and data sources; per-activity bindings are cached with
 * DoubleCheck for the life of one built component.
 */
public final class DaggerHomeComponent {
  private DaggerHomeComponent() {}

  /**
   * Each call returns a fresh Builder, and components built separately share none of their
   * DoubleCheck-cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Set through homeModule or defaulted in build; every presenter factory in initialize receives
     * it.
     */
    private HomeModule homeModule;

    private ViewDataModule viewDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected at once with NullPointerException from checkNotNull; it is not
     * taken to mean "use the default".
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder viewDataModule(ViewDataModule viewDataModule) {
      this.viewDataModule = Preconditions.checkNotNull(viewDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules fall back to fresh default instances when not set. The application component has
     * no default, and build() throws IllegalStateException if it was never passed.
     */
    public HomeComponent build() {
      if (homeModule == null) {
        this.homeModule = new HomeModule();
      }
      if (viewDataModule == null) {
        this.viewDataModule = new ViewDataModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // The builder keeps its references, so a second build() call yields a separate component
      // over the same module instances.
      return new HomeComponentImpl(homeModule, viewDataModule, applicationComponent);
    }
  }

  private static final class HomeComponentImpl implements HomeComponent {
    private final HomeComponentImpl homeComponentImpl = this;

    /**
     * These application-component wrappers hold no instance; each get() asks the component again.
     */
    private Provider<IChatRepository> chatRepositoryProvider;

    private Provider<IGroupRepository> groupRepositoryProvider;

    private Provider<IChatDataSource> chatDataSourceProvider;

    private Provider<IDownloadInteractor> downloadInteractorProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() builds the ChatViewData and later calls return
     * that same object. The Home2 and new-message-tab presenter factories read it.
     */
    private Provider<ChatViewData> provideChatViewDataProvider;

    private Provider<IUserRepository> useRepositoryProvider;

    private Provider<IUserDataSource> userDataSourceProvider;

    private Provider<CurUserViewData> provideLoginViewDataProvider;

    private Provider<ICompanyDataSource> companyDataSourceProvider;

    private Provider<ICompanyRepository> companyRepositoryProvider;

    /**
     * Shared by every presenter factory except MyFragment's, so all of those presenters hold the
     * same company view data.
     */
    private Provider<CompanyViewData> provideCompanyRViewDataProvider;

    private Provider<IInvitationRepository> invitationRepositoryProvider;

    /**
     * Unscoped: every get() builds a new InvitationViewData, so the Home2 and new-message-tab
     * presenters each receive their own.
     */
    private Provider<InvitationViewData> invitationViewDataProvider;

    private Provider<IPassportRepository> passportRepositoryProvider;

    private Provider<IWorkflowRepository> workflowRepositoryProvider;

    private Provider<ILangInfoDataSource> langinfoDataSourceProvider;

    private Provider<WorkflowViewData> provideWorkflowViewDataProvider;

    private Provider<IContactDataSource> contactDataSourceProvider;

    private Provider<IContactRepository> contactRepositoryProvider;

    /**
     * Unscoped like the invitation and contact view data; only the Home2 presenter factory reads
     * it.
     */
    private Provider<ContactPatch> contactPatchProvider;

    /**
     * Unscoped; the Home2 and MyFragment presenters each get a separate ContactViewData.
     */
    private Provider<ContactViewData> contactViewDataProvider;

    private Provider<IActionRepository> actionRepositoryProvider;

    private Provider<ActionViewData> providerActionViewDataProvider;

    private Provider<IWorksheetRepository> worksheetRepositoryProvider;

    private Provider<IDiscussionRepository> discussionRepositoryProvider;

    private Provider<GlobalEntity> globalEntityProvider;

    private Provider<IAppDataSource> previewAppDataSourceProvider;

    private Provider<WorksheetViewData> provideWorksheetViewDataProvider;

    private Provider<IHomeV2Presenter> provideHome2PresenterProvider;

    private Provider<IAppParam> appParamProvider;

    private Provider<PassportViewData> providePassportViewDataProvider;

    private Provider<IMyFragmentPresenter> provideMyFragmentPresenterProvider;

    private Provider<INewMessageTabPresenter> provideNewMessageTabPresenterProvider;

    private Provider<IAPKRepository> apkRepositoryProvider;

    private Provider<IPreferenceManager> preferenceManagerProvider;

    /**
     * Scoped APK view data, shared by the MyHomeApps, HomeAppsV2, group detail and group list
     * presenters.
     */
    private Provider<APKViewData> providerAPKViewDataProvider;

    private Provider<IMyHomeAppsPresenter> provideMyHomeAppsPresenterProvider;

    /**
     * Wrapped in DoubleCheck, so two MyHomeAppsV2Fragment instances injected by one component
     * receive the same presenter.
     */
    private Provider<IHomeAppsV2Presenter> provideIHomeAppsV2PresenterProvider;

    private Provider<IHomeGroupDetailPresenter> provideIHomeGroupDetailPresenterProvider;

    private Provider<IHomeAppGroupListPresenter> provideIHomeAppGroupListPresenterProvider;

    private HomeComponentImpl(HomeModule homeModuleParam, ViewDataModule viewDataModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(homeModuleParam, viewDataModuleParam, applicationComponentParam);
    }

    /**
     * Providers are created in dependency order: each factory captures the provider fields that
     * already exist when it is created.
     */
    private void initialize(final HomeModule homeModuleParam, final ViewDataModule viewDataModuleParam, final ApplicationComponent applicationComponentParam) {
      // The application component accessors are wrapped first. No accessor is called here; each is
      // called only when a factory later asks its provider.
      this.chatRepositoryProvider = new ChatRepositoryProvider(applicationComponentParam);
      this.groupRepositoryProvider = new GroupRepositoryProvider(applicationComponentParam);
      this.chatDataSourceProvider = new ChatDataSourceProvider(applicationComponentParam);
      this.downloadInteractorProvider = new DownloadInteractorProvider(applicationComponentParam);
      // Chat view data needs all four providers assigned just above; creating it earlier would
      // pass null fields into the factory.
      this.provideChatViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideChatViewDataFactory.create(viewDataModuleParam, chatRepositoryProvider, groupRepositoryProvider, chatDataSourceProvider, downloadInteractorProvider));
      this.useRepositoryProvider = new UseRepositoryProvider(applicationComponentParam);
      this.userDataSourceProvider = new UserDataSourceProvider(applicationComponentParam);
      // The login view data reuses the user repository and user data source providers, which
      // passport view data also reads further down.
      this.provideLoginViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideLoginViewDataFactory.create(viewDataModuleParam, useRepositoryProvider, userDataSourceProvider));
      this.companyDataSourceProvider = new CompanyDataSourceProvider(applicationComponentParam);
      this.companyRepositoryProvider = new CompanyRepositoryProvider(applicationComponentParam);
      this.provideCompanyRViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideCompanyRViewDataFactory.create(viewDataModuleParam, companyDataSourceProvider, companyRepositoryProvider));
      this.invitationRepositoryProvider = new InvitationRepositoryProvider(applicationComponentParam);
      // No DoubleCheck here: the factory itself is handed out, so each consumer's get() makes a
      // new instance.
      this.invitationViewDataProvider = InvitationViewData_Factory.create(invitationRepositoryProvider);
      this.passportRepositoryProvider = new PassportRepositoryProvider(applicationComponentParam);
      this.workflowRepositoryProvider = new WorkflowRepositoryProvider(applicationComponentParam);
      this.langinfoDataSourceProvider = new LanginfoDataSourceProvider(applicationComponentParam);
      this.provideWorkflowViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorkflowViewDataFactory.create(viewDataModuleParam, workflowRepositoryProvider, langinfoDataSourceProvider));
      this.contactDataSourceProvider = new ContactDataSourceProvider(applicationComponentParam);
      this.contactRepositoryProvider = new ContactRepositoryProvider(applicationComponentParam);
      // ContactPatch reads the company data source and company repository created for company view
      // data. Moving this line above them would capture null fields.
      this.contactPatchProvider = ContactPatch_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, companyRepositoryProvider);
      // ContactViewData combines the contact providers with the chat data source from the chat
      // chain, so the chat providers must already exist.
      this.contactViewDataProvider = ContactViewData_Factory.create(contactDataSourceProvider, companyDataSourceProvider, contactRepositoryProvider, chatDataSourceProvider);
      this.actionRepositoryProvider = new ActionRepositoryProvider(applicationComponentParam);
      this.providerActionViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderActionViewDataFactory.create(viewDataModuleParam, actionRepositoryProvider));
      this.worksheetRepositoryProvider = new WorksheetRepositoryProvider(applicationComponentParam);
      this.discussionRepositoryProvider = new DiscussionRepositoryProvider(applicationComponentParam);
      this.globalEntityProvider = new GlobalEntityProvider(applicationComponentParam);
      this.previewAppDataSourceProvider = new PreviewAppDataSourceProvider(applicationComponentParam);
      // Worksheet view data takes five providers, including the language data source first created
      // for workflow view data.
      this.provideWorksheetViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvideWorksheetViewDataFactory.create(viewDataModuleParam, worksheetRepositoryProvider, discussionRepositoryProvider, globalEntityProvider, previewAppDataSourceProvider, langinfoDataSourceProvider));
      // The Home2 presenter reads ten providers, so it comes only after all the view data it
      // needs. It takes the passport repository directly rather than passport view data.
      this.provideHome2PresenterProvider = DoubleCheck.provider(HomeModule_ProvideHome2PresenterFactory.create(homeModuleParam, provideChatViewDataProvider, provideLoginViewDataProvider, provideCompanyRViewDataProvider, invitationViewDataProvider, passportRepositoryProvider, provideWorkflowViewDataProvider, contactPatchProvider, contactViewDataProvider, providerActionViewDataProvider, provideWorksheetViewDataProvider));
      this.appParamProvider = new AppParamProvider(applicationComponentParam);
      // Created after the Home2 presenter because only later presenters read it; it needs the app
      // parameter provider created just before.
      this.providePassportViewDataProvider = DoubleCheck.provider(ViewDataModule_ProvidePassportViewDataFactory.create(viewDataModuleParam, passportRepositoryProvider, useRepositoryProvider, userDataSourceProvider, appParamProvider));
      // MyFragment's presenter uses the login, passport and contact view data, but not company
      // view data.
      this.provideMyFragmentPresenterProvider = DoubleCheck.provider(HomeModule_ProvideMyFragmentPresenterFactory.create(homeModuleParam, provideLoginViewDataProvider, providePassportViewDataProvider, contactViewDataProvider));
      this.provideNewMessageTabPresenterProvider = DoubleCheck.provider(HomeModule_ProvideNewMessageTabPresenterFactory.create(homeModuleParam, provideChatViewDataProvider, provideLoginViewDataProvider, provideCompanyRViewDataProvider, invitationViewDataProvider, providePassportViewDataProvider));
      this.apkRepositoryProvider = new ApkRepositoryProvider(applicationComponentParam);
      this.preferenceManagerProvider = new PreferenceManagerProvider(applicationComponentParam);
      // APK view data needs the preview app and language data sources created earlier, plus the
      // APK repository and preference manager created just above.
      this.providerAPKViewDataProvider = DoubleCheck.provider(ViewDataModule_ProviderAPKViewDataFactory.create(viewDataModuleParam, apkRepositoryProvider, previewAppDataSourceProvider, langinfoDataSourceProvider, preferenceManagerProvider));
      this.provideMyHomeAppsPresenterProvider = DoubleCheck.provider(HomeModule_ProvideMyHomeAppsPresenterFactory.create(homeModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      // The HomeAppsV2 presenter is the only presenter factory given the preview app data source
      // directly, alongside APK, company, workflow and worksheet view data.
      this.provideIHomeAppsV2PresenterProvider = DoubleCheck.provider(HomeModule_ProvideIHomeAppsV2PresenterFactory.create(homeModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider, provideWorkflowViewDataProvider, provideWorksheetViewDataProvider, previewAppDataSourceProvider));
      // The group detail and group list presenters are built from the same shared APK and company
      // view data, each behind its own DoubleCheck.
      this.provideIHomeGroupDetailPresenterProvider = DoubleCheck.provider(HomeModule_ProvideIHomeGroupDetailPresenterFactory.create(homeModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
      this.provideIHomeAppGroupListPresenterProvider = DoubleCheck.provider(HomeModule_ProvideIHomeAppGroupListPresenterFactory.create(homeModuleParam, providerAPKViewDataProvider, provideCompanyRViewDataProvider));
    }

    /**
     * Every inject method delegates to a private helper that sets the presenter field and returns
     * the instance; that return value is ignored here.
     */
    @Override
    public void inject(NewHomeActivity newHomeActivity) {
      injectNewHomeActivity(newHomeActivity);
    }

    @Override
    public void inject(MyFragment myFragment) {
      injectMyFragment(myFragment);
    }

    @Override
    public void inject(NewMessageTabFragment newMessageTabFragment) {
      injectNewMessageTabFragment(newMessageTabFragment);
    }

    @Override
    public void inject(MyHomeAppsFragment myHomeAppsFragment) {
      injectMyHomeAppsFragment(myHomeAppsFragment);
    }

    @Override
    public void inject(MyHomeAppsV2Fragment myHomeAppsV2Fragment) {
      injectMyHomeAppsV2Fragment(myHomeAppsV2Fragment);
    }

    @Override
    public void inject(HomeGroupDetailActivity homeGroupDetailActivity) {
      injectHomeGroupDetailActivity(homeGroupDetailActivity);
    }

    @Override
    public void inject(HomeAppGroupListActivity homeAppGroupListActivity) {
      injectHomeAppGroupListActivity(homeAppGroupListActivity);
    }

    private NewHomeActivity injectNewHomeActivity(NewHomeActivity instance) {
      // The first call builds each view data the Home2 presenter depends on that no earlier
      // injection has built. Later calls reuse the cached presenter.
      NewHomeActivity_MembersInjector.injectMPresenter(instance, provideHome2PresenterProvider.get());
      return instance;
    }

    private MyFragment injectMyFragment(MyFragment instance) {
      // Shares the login view data with the Home2 and new-message-tab presenters, but gets its own
      // ContactViewData instance.
      MyFragment_MembersInjector.injectMPresenter(instance, provideMyFragmentPresenterProvider.get());
      return instance;
    }

    private NewMessageTabFragment injectNewMessageTabFragment(NewMessageTabFragment instance) {
      // Receives the same chat, login, company and passport view data as the other presenters from
      // this component, together with a new InvitationViewData.
      NewMessageTabFragment_MembersInjector.injectMPresenter(instance, provideNewMessageTabPresenterProvider.get());
      return instance;
    }

    private MyHomeAppsFragment injectMyHomeAppsFragment(MyHomeAppsFragment instance) {
      // The first such call also creates APK view data, which the V2 fragment and the group
      // screens then reuse.
      MyHomeAppsFragment_MembersInjector.injectMPresenter(instance, provideMyHomeAppsPresenterProvider.get());
      return instance;
    }

    private MyHomeAppsV2Fragment injectMyHomeAppsV2Fragment(MyHomeAppsV2Fragment instance) {
      // Shares the workflow and worksheet view data with the Home2 presenter, and the APK and
      // company view data with the group screens.
      MyHomeAppsV2Fragment_MembersInjector.injectMPresenter(instance, provideIHomeAppsV2PresenterProvider.get());
      return instance;
    }

    private HomeGroupDetailActivity injectHomeGroupDetailActivity(HomeGroupDetailActivity instance) {
      // Built only from the shared APK and company view data, so by this point it usually needs no
      // new view data.
      HomeGroupDetailActivity_MembersInjector.injectMPresenter(instance, provideIHomeGroupDetailPresenterProvider.get());
      return instance;
    }

    private HomeAppGroupListActivity injectHomeAppGroupListActivity(HomeAppGroupListActivity instance) {
      // Same inputs as the group detail presenter, but cached separately under its own
      // DoubleCheck.
      HomeAppGroupListActivity_MembersInjector.injectMPresenter(instance, provideIHomeAppGroupListPresenterProvider.get());
      return instance;
    }

    /**
     * Asks the application component for the chat repository on every get(), and a null result
     * makes checkNotNullFromComponent throw NullPointerException. Only the chat view data factory
     * reads it.
     */
    private static final class ChatRepositoryProvider implements Provider<IChatRepository> {
      private final ApplicationComponent applicationComponent;

      ChatRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IChatRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.chatRepository());
      }
    }

    /**
     * Group repository accessor, read only by the chat view data factory.
     */
    private static final class GroupRepositoryProvider implements Provider<IGroupRepository> {
      private final ApplicationComponent applicationComponent;

      GroupRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IGroupRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.groupRepository());
      }
    }

    /**
     * Feeds both chat view data and ContactViewData. Since ContactViewData is unscoped, the
     * accessor runs again whenever a ContactViewData is built.
     */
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

    /**
     * Download interactor for chat view data; like every wrapper here, it caches nothing and
     * rejects a null from the component.
     */
    private static final class DownloadInteractorProvider implements Provider<IDownloadInteractor> {
      private final ApplicationComponent applicationComponent;

      DownloadInteractorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IDownloadInteractor get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.downloadInteractor());
      }
    }

    /**
     * User repository, shared by the login and passport view data factories.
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
     * User data source, paired with the user repository in the same two view data.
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
     * Goes to company view data, ContactPatch and ContactViewData. The last two are unscoped, so
     * each build reads it again.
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
     * Company repository, used by company view data and ContactPatch.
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
     * Because InvitationViewData is unscoped, this accessor runs once for each invitation view
     * data built, one per presenter that needs it.
     */
    private static final class InvitationRepositoryProvider implements Provider<IInvitationRepository> {
      private final ApplicationComponent applicationComponent;

      InvitationRepositoryProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public IInvitationRepository get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.invitationRepository());
      }
    }

    /**
     * Passport repository, handed both to the Home2 presenter directly and to passport view data.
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
     * Workflow repository, read only by workflow view data.
     */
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

    /**
     * Language data source, shared by the workflow, worksheet and APK view data.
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
     * Contact data source for ContactPatch and ContactViewData.
     */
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

    /**
     * Contact repository, read by the same two contact factories.
     */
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

    /**
     * Action repository for action view data, which only the Home2 presenter uses.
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
     * Worksheet repository for worksheet view data.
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
     * Discussion repository, another input of worksheet view data.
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
     * Global entity for worksheet view data; a null from the component fails at the first get(),
     * not at build time.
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
     * Preview app data source, read by worksheet view data, APK view data and the HomeAppsV2
     * presenter.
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
     * App parameters, read only by passport view data.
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
     * APK repository for APK view data.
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
     * Preference manager, the last input of APK view data.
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
  }
}
